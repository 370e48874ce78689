// Stand-in for androidx.appcompat: the support action bar, passing each call to the framework's.
package androidx.appcompat.app;

/**
 * Here this is a concrete wrapper over the framework bar, while the library's ActionBar is
 * abstract with many more methods.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public void setSubtitle(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }

    public CharSequence getTitle() {
        return bar.getTitle();
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }

    public void setHomeAsUpIndicator(int resId) {
        bar.setHomeAsUpIndicator(resId);
    }

    public void setElevation(float elevation) {
        bar.setElevation(elevation);
    }

    public void hide() {
        bar.hide();
    }
}
