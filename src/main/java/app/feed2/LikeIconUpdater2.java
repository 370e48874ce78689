package app.feed2;

import gh.sammie.ghsyllabusapp.R;

public class LikeIconUpdater2 implements y8.p_2 {
    public final AnnouncementAdapter2 owner;
    public final String postId;
    public final AnnouncementAdapter2.AnnouncementHolder holder;

    public LikeIconUpdater2(AnnouncementAdapter2 owner, String postId, AnnouncementAdapter2.AnnouncementHolder holder) {
        this.owner = owner;
        this.postId = postId;
        this.holder = holder;
    }

    @Override
    public void a(y8.b_2 error) {
    }

    @Override
    public void b(y8.a_2 snapshot) {
        if (snapshot.a(postId).f(owner.currentUid)) {
            holder.likeButton.setImageResource(R.drawable.ic_heart_liked);

        } else {
            holder.likeButton.setImageResource(R.drawable.ic_heart);

        }

    }
}
