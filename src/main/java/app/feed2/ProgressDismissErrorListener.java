package app.feed2;

import android.app.ProgressDialog;
import android.widget.Toast;

public class ProgressDismissErrorListener implements e6.e_2 {
    public final PostAdapter owner;
    public final ProgressDialog progressDialog;

    public ProgressDismissErrorListener(PostAdapter owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(Exception next) {
        progressDialog.dismiss();
        Toast.makeText(owner.context,
                (next.getMessage() + ""),
                Toast.LENGTH_SHORT).show();
    }
}
