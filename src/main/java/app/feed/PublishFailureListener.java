/*
 * On a failed publish task, dismisses the activity's progress dialog and toasts the exception
 * message, leaving the form contents in place.
 */
package app.feed;

import android.widget.Toast;
import com.google.android.gms.tasks.OnFailureListener;

public class PublishFailureListener implements OnFailureListener {

    public final BookRequestPublisher holder;

    public PublishFailureListener(BookRequestPublisher holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(Exception e) {
        holder.activity.progressDialog.dismiss();
        Toast.makeText(holder.activity, new StringBuilder("").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }
}
