/*
 * On a successful update started by PostSaveListener, closes the activity's progress dialog,
 * reached through that listener's postData, and confirms with an Updated toast.
 */
package app.callbacks2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * 🔁 onSuccess handler in PostSaveListener.
 */
public class ProfileUpdateSuccessListener implements OnSuccessListener {
    /**
     * The path to the activity, through its postData.
     */
    public final PostSaveListener parent;

    public ProfileUpdateSuccessListener(PostSaveListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object aVoid) {
        parent.postData.activity.progressDialog.dismiss();
        Toast.makeText(parent.postData.activity, "Updated...", Toast.LENGTH_SHORT).show();
        parent.postData.activity.progressDialog.dismiss();
    }
}
