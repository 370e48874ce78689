/*
 * A failure callback that drops its adapter argument and ignores every exception, showing nothing.
 */
package app.feed;

import com.google.android.gms.tasks.OnFailureListener;

public class NoOpFailureListener implements OnFailureListener {

    public NoOpFailureListener(RequestsAdapter owner) {
    }

    @Override
    public void onFailure(Exception e) {

    }
}
