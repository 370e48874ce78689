// Stand-in for androidx.core (ActivityOptionsCompat): options for starting an activity; the app
// only ever passes none (null).
package androidx.core.app;

public class ActivityOptionsCompat {
    protected ActivityOptionsCompat() {
    }
}
