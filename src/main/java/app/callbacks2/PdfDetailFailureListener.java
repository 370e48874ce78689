/*
 * Reports a failed step of PostImageUploader by reaching through the uploader to its activity,
 * closing that activity's progress dialog and toasting the exception message.
 */
package app.callbacks2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * 🔁 onFailure handler for PostImageUploader.
 */
public class PdfDetailFailureListener implements OnFailureListener {
    public final PostImageUploader parent;

    public PdfDetailFailureListener(PostImageUploader parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Exception e) {
        parent.activity.progressDialog.dismiss();
        Toast.makeText(parent.activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
