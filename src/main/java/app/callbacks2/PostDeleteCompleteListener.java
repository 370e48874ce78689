package app.callbacks2;

import android.widget.Toast;

import y8.a_2;
import y8.b_2;
import y8.p_2;

/**
 * Runs after the query built by PostDeleteStep. It calls o() on each child snapshot, then reports
 * through the step's activity and dialog.
 */
public class PostDeleteCompleteListener implements p_2 {

    public final PostDeleteStep deleteStep;

    public PostDeleteCompleteListener(PostDeleteStep deleteStep) {
        this.deleteStep = deleteStep;
    }

    @Override
    public void b(a_2 forSnapshot) {

        for(a_2 ds: forSnapshot.c()){

            ds.b.o();

        }

        Toast.makeText(deleteStep.postDetailActivity,"Delete Successful",Toast.LENGTH_SHORT).show();
        deleteStep.progressDialog.dismiss();

    }

    @Override
    public void a(b_2 databaseError) {

    }
}
