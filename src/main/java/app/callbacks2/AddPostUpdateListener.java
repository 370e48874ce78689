/*
 * Success callback for an add-post update. It holds the AddPostActivity directly, closes its
 * progress dialog and toasts "Updated...". It ignores the result object the task delivers.
 */
package app.callbacks2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

public class AddPostUpdateListener implements OnSuccessListener {

    public final AddPostActivity addPostActivity;

    public AddPostUpdateListener(AddPostActivity addPostActivity) {
        this.addPostActivity = addPostActivity;
    }

    @Override
    public void onSuccess(Object o) {
        addPostActivity.progressDialog.dismiss();
        Toast.makeText(addPostActivity,"Updated...",Toast.LENGTH_SHORT).show();

        addPostActivity.progressDialog.dismiss();
    }
}
