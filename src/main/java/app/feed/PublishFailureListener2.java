/*
 * Handles a failed request publish on the add-request screen. It dismisses the progress dialog and
 * shows the exception message in a short toast; a null message appears as the text "null".
 */
package app.feed;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.RequestBook.AddRequestBookActivity;
import com.google.android.gms.tasks.OnFailureListener;

public class PublishFailureListener2 implements OnFailureListener {
    public final AddRequestBookActivity activity;

    public PublishFailureListener2(AddRequestBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception exc) {
        this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity, new StringBuilder().append(exc.getMessage()).toString(), 0).show();
    }
}
