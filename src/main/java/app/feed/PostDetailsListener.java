package app.feed;

import com.squareup.picasso.Picasso;

import app.callbacks2.SnapshotValueHelper;
import gh.sammie.ghsyllabusapp.RequestBook.AddRequestBookActivity;

public class PostDetailsListener implements y8.p_2 {
    public final AddRequestBookActivity activity;

    public PostDetailsListener(AddRequestBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(y8.b_2 error) {

    }

    @Override
    public void b(y8.a_2 snapshot) {
        for (y8.a_2 ds: snapshot.c()) {
            activity.pendingTitle = SnapshotValueHelper.getChildString(ds, "pTitle", android.support.v4.media.a_2.a(""));
            activity.pendingDescription = SnapshotValueHelper.getChildString(ds, "pDescr", android.support.v4.media.a_2.a(""));
            activity.pendingImage = SnapshotValueHelper.getChildString(ds, "pImage", android.support.v4.media.a_2.a(""));
            activity.titleEt.setText(activity.pendingTitle);
            activity.descriptionEt.setText(activity.pendingDescription);
            if (!activity.pendingImage.equals("noImage")) {
                try {
                    Picasso.d().f(activity.pendingImage).b(activity.imageView, null);
                }
                catch (Exception e) {

                }
            }
        }
    }
}
