package app.feed;

import android.widget.Toast;

public class PublishFailureListener implements e6.e_2 {

    public final BookRequestPublisher holder;

    public PublishFailureListener(BookRequestPublisher holder) {
        this.holder = holder;
    }

    @Override
    public void a(Exception e) {
        holder.activity.progressDialog.dismiss();
        Toast.makeText(holder.activity, android.support.v4.media.a_2.a("").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }
}
