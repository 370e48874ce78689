package app.chat;

import android.widget.Toast;

/**
 * Failure path: closes the progress dialog first, then shows the exception message.
 */
public class ErrorToastListener implements e6.e_2 {
    public final ProfileFragment fragment;

    @Override
    public void a(Exception e) {
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.j(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();

    }

    public ErrorToastListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }
}
