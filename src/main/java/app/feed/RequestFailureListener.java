/*
 * When a request task fails, dismisses the activity's progress dialog and shows the exception
 * message in a short toast; a null message appears as "null" through the StringBuilder append.
 */
package app.feed;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import gh.sammie.ghsyllabusapp.RequestBook.AddRequestBookActivity;

public class RequestFailureListener implements OnFailureListener {

    public final AddRequestBookActivity activity;

    public RequestFailureListener(AddRequestBookActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, new StringBuilder("").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }
}
