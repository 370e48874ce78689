/*
 * After a like write succeeds, sends a reaction notification, but only while the activity is
 * marked as liking. It looks up the Tokens entry keyed by the postId field and hands the result to
 * PostReactionNotifier. The notifier gets the current user's name and the text as notification
 * type.
 */
package app.callbacks2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

public class PostLikeTokenListener implements OnSuccessListener<Void> {
    public final PostDetailActivity activity;
    public final String postId;
    public final String text;

    public PostLikeTokenListener(PostDetailActivity activity, String postId, String text) {
        this.activity = activity;
        this.postId = postId;
        this.text = text;
    }

    @Override
    public void onSuccess(Void aVoid) {
        if (activity.isLiking) {
            String senderName = activity.myName;
            String notificationType = new StringBuilder("").append(text).toString();
            String notificationSender = activity.postId;
            // Tokens is queried by the receiver's uid (held here as postId), and the results go to
            // PostReactionNotifier with the post's id.
            Query query = FirebaseDatabase
                    .getInstance()
                    .getReference("Tokens")
                    .orderByKey()
                    .equalTo(postId);
            PostReactionNotifier listener = new PostReactionNotifier(
                    activity,
                    senderName,
                    notificationType,
                    postId,
                    notificationSender
            );
            query.addListenerForSingleValueEvent(listener);
        }
        // The reset sits outside the if, so isLiking is false after every success, whether or not
        // a notification was sent.
        activity.isLiking = false;
    }
}
