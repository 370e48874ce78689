/*
 * Failure callback for writing an announcement post: it reaches the activity through the upload
 * listener that created it, closes its progress dialog and toasts the exception message.
 * AnnouncementUploadListener also calls it directly when the download URL cannot be fetched.
 */
package app.admin.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

import android.widget.Toast;

public class AnnouncementPublishFailureListener implements OnFailureListener {
    public final AnnouncementUploadListener _listener;

    public AnnouncementPublishFailureListener(AnnouncementUploadListener _listener) {
        this._listener = _listener;
    }

    @Override
    public void onFailure(Exception e) {
        _listener.activity.progressDialog.dismiss();
        Toast.makeText(_listener.activity, new StringBuilder("").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }
}
