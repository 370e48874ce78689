// Stand-in for androidx.activity: hands a back press on; with no callbacks registered it runs the
// activity's own back handling (Activity.onBackPressed, which finishes it).
package androidx.activity;

public final class OnBackPressedDispatcher {
    private final Runnable fallbackOnBackPressed;

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    public void onBackPressed() {
        if (fallbackOnBackPressed != null) fallbackOnBackPressed.run();
    }
}
