package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.FavoriteBooksActivity;
import gh.sammie.ghsyllabusapp.R;

import app.feed2.NullSafeLogger;
import y8.a_2;
import y8.b_2;
import y8.p_2;

public class UserProfileListener implements p_2 {
    public final FavoriteBooksActivity activity;

    public UserProfileListener(FavoriteBooksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(a_2 snapshot) {
        String name = SnapshotValueHelper.getChildString(snapshot, "name", new StringBuilder().append(""));
        String email = SnapshotValueHelper.getChildString(snapshot, "email", new StringBuilder().append(""));
        NullSafeLogger.log(snapshot.a("phone").e());
        NullSafeLogger.log(snapshot.a("timestamp").e());
        String profileImageUrl = SnapshotValueHelper.getChildString(snapshot, "image", new StringBuilder().append(""));
        String profileCoverUrl = SnapshotValueHelper.getChildString(snapshot, "cover", new StringBuilder().append(""));
        NullSafeLogger.log(snapshot.a("userType").e());

        activity.emailView.setText(email);
        activity.nameView.setText(name);

        try {
            com.squareup.picasso.k_2.d().f(profileImageUrl)
                    .b(activity.avatarView, null);
        } catch (Exception e) {
            com.squareup.picasso.k_2.d().e(R.drawable.ic_face)
                    .b(activity.avatarView, null);
        }
        try {
            com.squareup.picasso.k_2.d().f(profileCoverUrl)
                    .b(activity.coverView, null);
        } catch (Exception e) {
        }
    }

    @Override
    public void a(b_2 error) {

    }
}
