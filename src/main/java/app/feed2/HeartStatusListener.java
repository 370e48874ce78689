package app.feed2;

import gh.sammie.ghsyllabusapp.R;

public class HeartStatusListener implements y8.p_2 {
    public final PostAdapter2 owner;
    public final String postId;
    public final PostAdapter2.PostViewHolder holder;

    public HeartStatusListener(PostAdapter2 owner, String postId, PostAdapter2.PostViewHolder holder) {
        this.owner = owner;
        this.postId = postId;
        this.holder = holder;
    }

    @Override
    public void a(y8.b_2 error) {

    }

    /**
     * Picks the heart icon for this row from the snapshot, using postId and owner.myUid. Both
     * branches set an image, so a recycled row never keeps another post's heart. Errors leave the
     * icon unchanged.
     */
    @Override
    public void b(y8.a_2 snapshot) {
        if(snapshot.a(postId).f(owner.myUid)){
            //user has liked for this post
            //set image
            holder.likeButton.setImageResource(R.drawable.ic_heart_liked);

        }
        else {
            //user has not liked for this post
            //set image
            holder.likeButton.setImageResource(R.drawable.ic_heart);

        }
    }
}
