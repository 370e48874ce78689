/*
 * Handles a failed comment write in PdfDetailFavoriteActivity by closing the activity's progress
 * dialog and showing the exception message in a short toast.
 */
package app.callbacks2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailFavoriteActivity;

/**
 * 🔁 onFailure handler for adding a comment in PdfDetailFavoriteActivity.
 */
public class CommentFailureListener implements OnFailureListener {
    public final PdfDetailFavoriteActivity activity;

    public CommentFailureListener(PdfDetailFavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        // The dialog is dismissed first, so the user is not left waiting on the progress dialog
        // after the failure.
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "failed to add comments due to " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
