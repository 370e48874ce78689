/*
 * Failure handler for the profile fragment's tasks that closes its progress dialog and shows the
 * exception's message in a short toast.
 */
package app.chat;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

public class ErrorToastListener implements OnFailureListener {
    public final ProfileFragment fragment;

    @Override
    public void onFailure(Exception e) {
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();

    }

    public ErrorToastListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }
}
