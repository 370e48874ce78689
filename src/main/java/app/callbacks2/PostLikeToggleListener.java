package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;
import y8.a_2;
import y8.b_2;
import y8.f_2;
import y8.p_2;

public class PostLikeToggleListener implements p_2 {

    public final PostDetailActivity postDetailActivity;
    public final f_2 postsReference;
    public final f_2 likesReference;

    public PostLikeToggleListener(PostDetailActivity postDetailActivity, f_2 postsReference, f_2 likesReference) {
        this.postDetailActivity = postDetailActivity;
        this.postsReference = postsReference;
        this.likesReference = likesReference;
    }

    @Override
    public void a(b_2 databaseError) {

    }

    @Override
    public void b(a_2 forSnapshot) {

        // processLike is cleared in both branches, so one set flag causes at most one toggle
        // however many snapshots arrive.
        if(postDetailActivity.processLike) {

            if (forSnapshot.a(postDetailActivity.postId).f(postDetailActivity.myUid)) {

                // The count is rewritten from the activity's likes text, so "5" becomes "4".
                // Non-numeric likes throws NumberFormatException before any write.
                postsReference.l(postDetailActivity.postId)
                        .l("pLikes").p(""+(Integer.parseInt(postDetailActivity.likes)-1));
                likesReference.l(postDetailActivity.postId).l(postDetailActivity.myUid).o();

                postDetailActivity.processLike =false;

            }else{

                postsReference.l(postDetailActivity.postId)
                        .l("pLikes").p(""+(Integer.parseInt(postDetailActivity.likes)+1));
                likesReference.l(postDetailActivity.postId).l(postDetailActivity.myUid).p("Liked");
                postDetailActivity.processLike = false;

                // When the owner likes their own post, the notification text changes.
                if(postDetailActivity.postOwnerUid.equals(postDetailActivity.myUid)){

                    PostDetailActivity.addNotification(postDetailActivity,""+postDetailActivity.postOwnerUid,""+postDetailActivity.postId,
                            "You liked your post");

                }else{

                    PostDetailActivity.addNotification(postDetailActivity,""+postDetailActivity.postOwnerUid,""+postDetailActivity.postId,
                            "Liked your post");

                }

            }

        }

    }
}
