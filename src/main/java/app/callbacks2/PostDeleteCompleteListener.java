/*
 * Second stage of the post deletion that PostDeleteStep starts. It receives the posts whose pId
 * matches, removes each one, then toasts on the step's activity and closes the step's progress
 * dialog.
 */
package app.callbacks2;

import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class PostDeleteCompleteListener implements ValueEventListener {

    public final PostDeleteStep deleteStep;

    public PostDeleteCompleteListener(PostDeleteStep deleteStep) {
        this.deleteStep = deleteStep;
    }

    @Override
    public void onDataChange(DataSnapshot forSnapshot) {

        for(DataSnapshot ds: forSnapshot.getChildren()){

            // Each removeValue is started but not awaited, so the toast follows as soon as the
            // calls are issued. With no matching children, nothing is removed and the toast still
            // shows.
            ds.getRef().removeValue();

        }

        Toast.makeText(deleteStep.postDetailActivity,"Delete Successful",Toast.LENGTH_SHORT).show();
        deleteStep.progressDialog.dismiss();

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
