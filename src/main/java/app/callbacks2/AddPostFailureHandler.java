/*
 * Failure callback for a task started from AddPostActivity; the constructor keeps no reference to
 * the activity, and onFailure drops the exception without any effect.
 */
package app.callbacks2;

import com.google.android.gms.tasks.OnFailureListener;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

/**
 * 🔁 onFailure handler in AddPostActivity.
 */
public class AddPostFailureHandler implements OnFailureListener {
    public AddPostFailureHandler(AddPostActivity activity) {}

    @Override
    public void onFailure(Exception e) {}
}
