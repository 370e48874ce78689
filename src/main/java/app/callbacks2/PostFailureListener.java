package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

import e6.e_2;

public class PostFailureListener implements e_2 {
    public final AddPostActivity activity;

    public PostFailureListener(AddPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception e) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, new StringBuilder().append("").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }
}
