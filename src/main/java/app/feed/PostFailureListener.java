package app.feed;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.RequestBook.AddRequestBookActivity;

public class PostFailureListener implements e6.e_2 {

    public final AddRequestBookActivity activity;

    public PostFailureListener(AddRequestBookActivity activity) {

        this.activity = activity;
    }

    @Override
    public void a(Exception e) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, android.support.v4.media.a_2.a("").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }
}
