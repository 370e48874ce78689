/*
 * Failure listener whose callback does nothing, so a failure handed to it shows no message and
 * changes no state.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;
import com.google.android.gms.tasks.OnFailureListener;

public class NoopFailureListener implements OnFailureListener {
    public NoopFailureListener(PostDetailActivity activity) {
    }

    @Override
    public void onFailure(Exception e) {
    }
}
