package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

/**
 * Any failure passed here is ignored, and the activity argument is not stored.
 */
public class NoopFailureListener implements e6.e_2 {
    public NoopFailureListener(PostDetailActivity activity) {
    }

    @Override
    public void a(Exception e) {
    }
}
