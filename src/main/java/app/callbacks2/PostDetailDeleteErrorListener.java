package app.callbacks2;

import android.app.ProgressDialog;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

public class PostDetailDeleteErrorListener implements e6.e_2 {
    public final PostDetailActivity activity;
    public final ProgressDialog progressDialog;

    public PostDetailDeleteErrorListener(PostDetailActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(Exception e) {
        progressDialog.dismiss();
        Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
