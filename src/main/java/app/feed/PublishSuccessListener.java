package app.feed;

import android.widget.Toast;

public class PublishSuccessListener implements e6.f_2 {

    public final BookRequestPublisher holder;

    public PublishSuccessListener(BookRequestPublisher holder) {
        this.holder = holder;
    }

    @Override
    public void b(Object aVoid) {

        holder.activity.progressDialog.dismiss();
        Toast.makeText(holder.activity, "Post published", Toast.LENGTH_SHORT).show();
        holder.activity.titleEt.setText("");
        holder.activity.descriptionEt.setText("");
        holder.activity.imageView.setImageURI(null);

    }
}
