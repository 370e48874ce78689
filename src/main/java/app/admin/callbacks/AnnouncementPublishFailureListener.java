package app.admin.callbacks;

import android.widget.Toast;

public class AnnouncementPublishFailureListener implements e6.e_2 {
    /**
     * The activity is reached through the upload listener that created this one.
     */
    public final AnnouncementUploadListener _listener;

    public AnnouncementPublishFailureListener(AnnouncementUploadListener _listener) {
        this._listener = _listener;
    }

    @Override
    public void a(Exception e) {
        _listener.activity.progressDialog.dismiss();
        Toast.makeText(_listener.activity, android.support.v4.media.a_2.a("").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }
}
