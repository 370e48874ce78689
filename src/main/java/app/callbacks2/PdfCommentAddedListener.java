/*
 * Success callback for a comment posted on a PDF: it closes the activity's progress dialog and
 * confirms with a short toast, ignoring the result object.
 */
package app.callbacks2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailUserActivity;

public class PdfCommentAddedListener implements OnSuccessListener {
    private final PdfDetailUserActivity activity;

    public PdfCommentAddedListener(PdfDetailUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Comment Added", Toast.LENGTH_SHORT).show();

    }
}
