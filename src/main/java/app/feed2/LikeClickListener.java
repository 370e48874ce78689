package app.feed2;

import android.view.View;

/**
 * Toggles the current user's like on one post and then notifies the post owner. position is an
 * index into posts, not an adapter position.
 */
public class LikeClickListener implements View.OnClickListener {
    public final int position;
    public final PostsAdapter parent;
    public final String postUid;

    public LikeClickListener(PostsAdapter postsAdapter, int position, String postUid) {
        this.parent=postsAdapter;
        this.position=position;
        this.postUid=postUid;

    }

    @Override
    public void onClick(View view) {

        // The new count comes from the local list, not the database. For example, "4" is written
        // back as "5" or "3". A value that is not a number throws NumberFormatException here.
        final int pLikes = Integer.parseInt(parent.posts.get(position).getpLikes());
        final PostsAdapter postsAdapter = parent;
        postsAdapter.isLiking = true;
        final String postId = postsAdapter.posts.get(position).getpId();

        // get likes
        y8.m_2 databaseQuery2 = parent.likesRef;
        y8.p_2 internalEventListener = new y8.p_2() {
            @Override
            public void b(y8.a_2 snapshot) {

                // The body acts once per click. After a write clears isLiking, any later call to
                // this listener does nothing until the next click.
                if (postsAdapter.isLiking) {

                    // already liked: remove the like
                    if (snapshot.a(postId).f(parent.myUid)) {

                        parent.postsRef.l(postId).l("pLikes").p(android.support.v4.media.a_2.a("").append(pLikes - 1).toString());

                        parent.likesRef.l(postId).l(parent.myUid).o();

                        postsAdapter.isLiking = false;

                    }

                    // not liked yet: add the like
                    else {


                        parent.postsRef.l(postId).l("pLikes").p(android.support.v4.media.a_2.a("").append(pLikes + 1).toString());

                        parent.likesRef.l(postId).l(parent.myUid).p("Liked");

                        postsAdapter.isLiking = false;



                        // The owner is notified on every like, own post included; only the message
                        // text differs.
                        if (postUid.equals(parent.myUid)) {

                            // user liked their own post
                            PostsAdapter.sendPostNotification(parent, android.support.v4.media.a_2.a("").append(postUid).toString(), android.support.v4.media.a_2.a("").append(postId).toString(), "You liked your post");
                        }
                        else {

                                PostsAdapter.sendPostNotification(parent, android.support.v4.media.a_2.a("").append(postUid).toString(), android.support.v4.media.a_2.a("").append(postId).toString(), "Liked your post");
                        }

                    }


                }

            }

            @Override
            public void a(y8.b_2 databaseError) {

            }
        };
        databaseQuery2.a(new d9.n0_2(databaseQuery2.a, internalEventListener, databaseQuery2.d()));

    }


}
