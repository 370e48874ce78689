/*
 * Closes the activity's progress dialog and toasts the failure message when a post task fails; a
 * null message shows as "null" because it is appended to a StringBuilder.
 */
package app.feed;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.RequestBook.AddRequestBookActivity;
import com.google.android.gms.tasks.OnFailureListener;

public class PostFailureListener implements OnFailureListener {

    public final AddRequestBookActivity activity;

    public PostFailureListener(AddRequestBookActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, new StringBuilder("").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }
}
