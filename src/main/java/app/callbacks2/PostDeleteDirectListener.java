/*
 * Deletes every post in a single query result and then reports success. It holds its own activity
 * and progress dialog rather than reading them from a PostDeleteStep.
 */
package app.callbacks2;

import android.app.ProgressDialog;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class PostDeleteDirectListener implements ValueEventListener {

    public final PostDetailActivity postDetailActivity;
    /**
     * The dialog comes from the caller, which shows it; this listener only dismisses it once the
     * removals are issued.
     */
    public final ProgressDialog progressDialog;

    public PostDeleteDirectListener(PostDetailActivity postDetailActivity, ProgressDialog progressDialog) {
        this.postDetailActivity = postDetailActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onDataChange(DataSnapshot forSnapshot) {

        for(DataSnapshot ds: forSnapshot.getChildren()){

            // Each child is removed through its own reference and the calls are not awaited. An
            // empty result deletes nothing, yet the toast and dismissal still run.
            ds.getRef().removeValue();

        }

        Toast.makeText(postDetailActivity,"Delete Successful",Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
