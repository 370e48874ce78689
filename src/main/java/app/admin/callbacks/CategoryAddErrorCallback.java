/*
 * Closes the category-add progress dialog when a task fails and shows the exception's message in a
 * short toast.
 */
package app.admin.callbacks;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.CategoryAddActivity;

/**
 * Failure listener that closes the progress dialog and shows the error message.
 */
public class CategoryAddErrorCallback implements com.google.android.gms.tasks.OnFailureListener {
    public final CategoryAddActivity activity;

    public CategoryAddErrorCallback(CategoryAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.progressDialog.dismiss();
        // Concatenating with an empty string shows the text "null" when the exception has no
        // message.
        Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
