/*
 * Completes a successful request publish. It dismisses the progress dialog and shows a short
 * confirmation toast. It then clears the title, description and image inputs and closes the
 * add-request screen with finish.
 */
package app.feed;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.RequestBook.AddRequestBookActivity;
import com.google.android.gms.tasks.OnSuccessListener;

public class PublishSuccessListener2 implements OnSuccessListener {
    public final AddRequestBookActivity activity;

    public PublishSuccessListener2(AddRequestBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        Void result = (Void) obj;
        this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity, "Request published", 0).show();
        this.activity.titleEt.setText("");
        this.activity.descriptionEt.setText("");
        this.activity.imageView.setImageURI(null);
        this.activity.finish();
    }

}
