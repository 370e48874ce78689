package app.callbacks2;

import android.widget.Toast;

import e6.e_2;
import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

public class AddPostErrorListener2 implements e_2 {

    public final AddPostActivity addPostActivity;

    public AddPostErrorListener2(AddPostActivity addPostActivity) {
        this.addPostActivity = addPostActivity;
    }

    @Override
    public void a(Exception e) {
        // Ends the add post progress dialog and shows the failure message, or "null" when there is
        // none.
        addPostActivity.progressDialog.dismiss();
        Toast.makeText(addPostActivity,""+e.getMessage(),Toast.LENGTH_SHORT).show();
    }
}
