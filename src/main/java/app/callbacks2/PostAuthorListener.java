package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;
import gh.sammie.ghsyllabusapp.R;

import y8.a_2;
import y8.b_2;
import y8.p_2;

public class PostAuthorListener implements p_2 {
    public final PostDetailActivity activity;

    public PostAuthorListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(a_2 snapshot) {
        for (a_2 ds : snapshot.c()) {
            activity.userName = SnapshotValueHelper.getChildString(ds, "name", new StringBuilder().append(""));
            activity.userImage = SnapshotValueHelper.getChildString(ds, "image", new StringBuilder().append(""));

            try {
                com.squareup.picasso.n_2 pic = com.squareup.picasso.k_2.d().f(activity.userImage);
                pic.c(R.drawable.ic_face);
                pic.b(activity.userAvatarIv, null);
            } catch (Exception e) {
                com.squareup.picasso.k_2.d().e(R.drawable.ic_face).b(activity.userAvatarIv, null);
            }
        }
    }

    @Override
    public void a(b_2 error) {

    }
}
