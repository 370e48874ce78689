/*
 * On a failed update started by PostSaveListener, reaches through that listener's postData to the
 * activity, closes its progress dialog and toasts the exception message.
 */
package app.callbacks2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * 🔁 onFailure handler in PostSaveListener.
 */
public class ProfileUpdateFailureListener implements OnFailureListener {
    public final PostSaveListener parent;

    public ProfileUpdateFailureListener(PostSaveListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Exception e) {
        parent.postData.activity.progressDialog.dismiss();
        Toast.makeText(parent.postData.activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
