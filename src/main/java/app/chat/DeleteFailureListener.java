/*
 * Failure callback for the profile image delete task: it writes a debug log line and hands the
 * exception, a message prefix and the fragment's context to ToastHelper.showError.
 */
package app.chat;

import android.content.Context;
import android.util.Log;

import helpers.ToastHelper;
import com.google.android.gms.tasks.OnFailureListener;

public class DeleteFailureListener implements OnFailureListener {

    public final ProfileFragment fragment;

    public DeleteFailureListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        // Log the failure
        Log.d("===> ProfileFragment ", "onFailure: did not delete file");
        // Report the failure reason
        Context context = fragment.getContext();
        ToastHelper.showError(e, new StringBuilder(" did not delete file due to "), context, 1);
    }
}
