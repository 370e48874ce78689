package app.callbacks2;

import android.widget.Toast;

import e6.e_2;
import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

public class AddPostFailureListener3 implements e_2 {

    public final AddPostActivity addPostActivity;

    public AddPostFailureListener3(AddPostActivity addPostActivity) {
        this.addPostActivity = addPostActivity;
    }

    @Override
    public void a(Exception e) {
         addPostActivity.progressDialog.dismiss();
        // The "" prefix turns a null exception message into the text "null" instead of passing
        // null.
        Toast.makeText(addPostActivity,""+e.getMessage(),Toast.LENGTH_SHORT).show();

    }
}
