package app.callbacks2;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;
import gh.sammie.ghsyllabusapp.R;

public class UserProfileLoader implements y8.p_2 {
    public final AnnouncementDetailActivity activity;

    public UserProfileLoader(AnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(y8.a_2 dataSnapshot) {
        for (y8.a_2 ds : dataSnapshot.c()) {
            //get data
            activity.userName = SnapshotValueHelper.getChildString(ds, "name", new StringBuilder());
            activity.userImage = SnapshotValueHelper.getChildString(ds, "image", new StringBuilder());

            // set data
            try {
                // load the profile picture, falling back to the default icon on failure
                RequestCreator pica = Picasso.d().f(activity.userImage);
                pica.c(R.drawable.ic_face);
                pica.b(activity.userAvatarView, null);
            } catch (Exception e) {
                Picasso.d().e(R.drawable.ic_face).b(activity.userAvatarView, null);
            }
        }
    }

    @Override
    public void a(y8.b_2 databaseError) {

    }
}
