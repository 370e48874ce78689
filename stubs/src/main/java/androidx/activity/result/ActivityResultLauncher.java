// Stand-in for androidx.activity (ActivityResultLauncher): starts the contract it was registered
// with; the result goes to the registered callback.
package androidx.activity.result;

import androidx.core.app.ActivityOptionsCompat;

public abstract class ActivityResultLauncher<I> {
    public void launch(I input) {
        launch(input, null);
    }

    public abstract void launch(I input, ActivityOptionsCompat options);
}
