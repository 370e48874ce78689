package app.callbacks2;

import android.app.ProgressDialog;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

import y8.a_2;
import y8.b_2;
import y8.p_2;

/**
 * Handles results the same way as PostDeleteCompleteListener, but takes the activity and dialog
 * directly. "Delete Successful" shows even when the snapshot has no children.
 */
public class PostDeleteDirectListener implements p_2 {

    public final PostDetailActivity postDetailActivity;
    public final ProgressDialog progressDialog;

    public PostDeleteDirectListener(PostDetailActivity postDetailActivity, ProgressDialog progressDialog) {
        this.postDetailActivity = postDetailActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void b(a_2 forSnapshot) {

        for(a_2 ds: forSnapshot.c()){

            ds.b.o();

        }

        Toast.makeText(postDetailActivity,"Delete Successful",Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();

    }

    @Override
    public void a(b_2 databaseError) {

    }
}
