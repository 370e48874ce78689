package app.callbacks2;

import android.widget.Toast;

import e6.f_2;
import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

public class AddPostUpdateListener implements f_2 {

    public final AddPostActivity addPostActivity;

    public AddPostUpdateListener(AddPostActivity addPostActivity) {
        this.addPostActivity = addPostActivity;
    }

    @Override
    public void b(Object o) {
        // Shows "Updated..." after the post update. The progress dialog is dismissed both before
        // and after the toast.
        addPostActivity.progressDialog.dismiss();
        Toast.makeText(addPostActivity,"Updated...",Toast.LENGTH_SHORT).show();

        addPostActivity.progressDialog.dismiss();
    }
}
