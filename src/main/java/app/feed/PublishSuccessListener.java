/*
 * After a successful publish, dismisses the progress dialog, confirms with a toast and resets the
 * form: the title and description are emptied and setImageURI(null) clears the picked image.
 */
package app.feed;

import android.widget.Toast;
import com.google.android.gms.tasks.OnSuccessListener;

public class PublishSuccessListener implements OnSuccessListener {

    public final BookRequestPublisher holder;

    public PublishSuccessListener(BookRequestPublisher holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object aVoid) {

        holder.activity.progressDialog.dismiss();
        Toast.makeText(holder.activity, "Post published", Toast.LENGTH_SHORT).show();
        holder.activity.titleEt.setText("");
        holder.activity.descriptionEt.setText("");
        holder.activity.imageView.setImageURI(null);

    }
}
