package app.feed2;

import android.view.View;

public class LikeClickListener2 implements View.OnClickListener {
    public final AnnouncementAdapter.AnnouncementHolder holder;
    public final int position;
    public final String ownerUid;

    public LikeClickListener2(AnnouncementAdapter.AnnouncementHolder holder, int position, String ownerUid) {
        this.holder = holder;
        this.position = position;
        this.ownerUid = ownerUid;
    }

    // Toggles the current user's like on the announcement and updates its like count.
    @Override
    public void onClick(View view) {
        // The count is parsed once at click time. A null or non-numeric pLikes throws
        // NumberFormatException before anything is sent. For example, 4 becomes 3 or 5.
        final int pulike = Integer.parseInt(holder.adapter.posts.get(position).getpLikes());
        // The callback acts only while this flag is true and clears it after one pass, so later
        // calls do nothing until the next click.
        holder.adapter.adLoaded = true;
        final String postIde = holder.adapter.posts.get(position).getpId();
        y8.m_2 likesQuery = holder.adapter.likesRef;


        likesQuery.a(new d9.n0_2(likesQuery.a, new y8.p_2() {
            @Override
            public void a(y8.b_2 databaseError) {
            }

            @Override
            public void b(y8.a_2 dataSnapshot) {
                if (holder.adapter.adLoaded) {
                    if (dataSnapshot.a(postIde).f(holder.adapter.currentUid)) {

                        // This branch lowers the count by one. The other branch raises it, marks
                        // the like and notifies.
                        holder.adapter.announcementsRef.l(postIde).l("pLikes").p("" + (pulike - 1));
                        holder.adapter.likesRef.l(postIde).l(holder.adapter.currentUid).o();
                        holder.adapter.adLoaded = false;

                    } else {

                        AnnouncementAdapter announcementAdapter2 = holder.adapter;
                        announcementAdapter2.announcementsRef.l(postIde).l("pLikes").p("" + (pulike + 1));
                        holder.adapter.likesRef.l(postIde).l(holder.adapter.currentUid).p("Liked");
                        holder.adapter.adLoaded = false;

                        // Both branches notify ownerUid; only the message text differs when users
                        // like their own announcement.
                        if (ownerUid.equals(holder.adapter.currentUid)) {

                            AnnouncementAdapter.sendNotification(holder.adapter, android.support.v4.media.a_2.a("").append(ownerUid).toString(), android.support.v4.media.a_2.a("").append(postIde).toString(), "You liked your announcement");
                        } else {

                            AnnouncementAdapter.sendNotification(holder.adapter, android.support.v4.media.a_2.a("").append(ownerUid).toString(), android.support.v4.media.a_2.a("").append(postIde).toString(), "Liked your announcement");
                        }
                    }
                }
            }
        }, likesQuery.d()));
    }
}
