package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

import y8.a_2;
import y8.b_2;
import y8.p_2;

public class AddPostLoadListener implements p_2 {
    public final AddPostActivity activity;

    public AddPostLoadListener(AddPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(a_2 snapshot) {
        for (a_2 ds : snapshot.c()) {
            activity.editTitle = SnapshotValueHelper.getChildString(ds, "pTitle", new StringBuilder().append(""));
            activity.editDescription = SnapshotValueHelper.getChildString(ds, "pDescr", new StringBuilder().append(""));
            activity.editImage = SnapshotValueHelper.getChildString(ds, "pImage", new StringBuilder().append(""));

            activity.titleEt.setText(activity.editTitle);
            activity.descriptionEt.setText(activity.editDescription);

            if (!activity.editImage.equals("noImage")) {
                try {
                    com.squareup.picasso.k_2.d().f(activity.editImage).b(activity.imageIv, null);
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public void a(b_2 error) {

    }
}
