/*
 * Completes a successful comment write in PdfDetailFavoriteActivity by dismissing the progress
 * dialog shown during the write and confirming with a short toast.
 */
package app.callbacks2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailFavoriteActivity;

/**
 * 🔁 onSuccess handler in PdfDetailFavoriteActivity.
 */
public class PdfCommentSuccessListener implements OnSuccessListener {
    /**
     * The activity whose progress dialog is closed and which serves as the toast context.
     */
    public final PdfDetailFavoriteActivity activity;

    public PdfCommentSuccessListener(PdfDetailFavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object aVoid) {
        // added successfully, dismiss progressDialog
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Comment Added", Toast.LENGTH_SHORT).show();
    }
}
