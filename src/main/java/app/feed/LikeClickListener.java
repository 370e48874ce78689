package app.feed;

import android.view.View;

/**
 * Toggles the viewer's like on the post at position. It updates both the post's pLikes count and
 * the per-user entry under the likes node.
 */
public class LikeClickListener implements View.OnClickListener {
    public final String authorName;
    public final int position;
    public final RequestsAdapter.RequestViewHolder adapterHolder;

    public LikeClickListener(RequestsAdapter.RequestViewHolder adapterHolder, int position, String authorName) {
        this.adapterHolder = adapterHolder;
        this.position = position;
        this.authorName = authorName;
    }

    @Override
    public void onClick(View view) {
        // The count comes from the adapter's cached item, read before the database answers. Both
        // branches write from this value: a cached "5" becomes "4" on unlike and "6" on like. A
        // non-numeric pLikes throws NumberFormatException.
        final int likes = Integer.parseInt(this.adapterHolder.adapter.items.get(this.position).getpLikes());
        this.adapterHolder.adapter.pendingRequest = true;
        final String postId = this.adapterHolder.adapter.items.get(this.position).getpId();
        y8.m_2 child = this.adapterHolder.adapter.likesRef;
        // The pending flag makes this listener toggle the like only once per click
        y8.p_2 likeListener = new y8.p_2() {
            @Override
            public void b(y8.a_2 dataSnapshot) {
                if (LikeClickListener.this.adapterHolder.adapter.pendingRequest) {
                    // An entry for the viewer's id under this post means it is already liked, so
                    // this click removes the like.
                    if (dataSnapshot.a(postId).f(LikeClickListener.this.adapterHolder.adapter.userId)) {
                        LikeClickListener.this.adapterHolder.adapter.bookRequestsRef.l(postId).l("pLikes").p(new StringBuilder().append(likes - 1).toString());
                        LikeClickListener.this.adapterHolder.adapter.likesRef.l(postId).l(LikeClickListener.this.adapterHolder.adapter.userId).o();
                        LikeClickListener.this.adapterHolder.adapter.pendingRequest = false;
                        return;
                    }
                    LikeClickListener.this.adapterHolder.adapter.bookRequestsRef.l(postId).l("pLikes").p(new StringBuilder().append(likes + 1).toString());
                    LikeClickListener.this.adapterHolder.adapter.likesRef.l(postId).l(LikeClickListener.this.adapterHolder.adapter.userId).p("Liked");
                    LikeClickListener.this.adapterHolder.adapter.pendingRequest = false;
                    // The notification text differs when the stored author value equals the
                    // viewer's id.
                    if (LikeClickListener.this.authorName.equals(LikeClickListener.this.adapterHolder.adapter.userId)) {
                        RequestsAdapter.sendNotification(LikeClickListener.this.adapterHolder.adapter, new StringBuilder().append(LikeClickListener.this.authorName).toString(), new StringBuilder().append(postId).toString(), "You liked your announcement");
                    } else {
                        RequestsAdapter.sendNotification(LikeClickListener.this.adapterHolder.adapter, new StringBuilder().append(LikeClickListener.this.authorName).toString(), new StringBuilder().append(postId).toString(), "Liked your announcement");
                    }
                }
            }

            @Override
            public void a(y8.b_2 databaseError) {
            }
        };
        child.a(new d9.n0_2(child.a, likeListener, child.d()));
    }

}
