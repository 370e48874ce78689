/*
 * A task failure callback that keeps no reference to its adapter and ignores the exception.
 */
package app.feed2;

import com.google.android.gms.tasks.OnFailureListener;

public class WriteFailureListener implements OnFailureListener {
    public WriteFailureListener(PostAdapter postAdapter) {
    }

    @Override
    public void onFailure(Exception exc) {
    }
}
