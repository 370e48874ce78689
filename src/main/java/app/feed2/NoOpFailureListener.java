/*
 * Swallows a task failure; the adapter argument is ignored and nothing is shown or logged.
 */
package app.feed2;

import com.google.android.gms.tasks.OnFailureListener;

public class NoOpFailureListener implements OnFailureListener {
    public NoOpFailureListener(PostsAdapter postsAdapter) {
    }

    @Override
    public void onFailure(Exception e) {

    }

}
