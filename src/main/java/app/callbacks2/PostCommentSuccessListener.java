/*
 * Runs after a comment is saved in PostDetailActivity and starts the follow-up work. It dismisses
 * the progress dialog, marks commentAdded, re-reads the post through a PostCommentCounter for the
 * comment count, notifies the post owner, subscribes this device to the post's topic, and posts a
 * topic message to FCM with Volley. The FCM payload is addressed to /topics/ plus the post id, so
 * it goes to devices subscribed to that post.
 */
package app.callbacks2;

import android.widget.Toast;

import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 🔁 onSuccess handler for adding a comment in PostDetailActivity.
 */
public class PostCommentSuccessListener implements OnSuccessListener {
    public final String description;
    public final PostDetailActivity activity;

    public PostCommentSuccessListener(PostDetailActivity activity, String description) {
        this.activity = activity;
        this.description = description;
    }

    @Override
    public void onSuccess(Object aVoid) {
        // Comment added successfully
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Comment added", Toast.LENGTH_SHORT).show();
        activity.commentAdded = true;

        // update comments count
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Posts").child(activity.postId);
        // The single-value read runs once, and the same reference is passed to PostCommentCounter
        // to use with the result.
        reference.addListenerForSingleValueEvent(new PostCommentCounter(activity, reference));

        // Send comment notification
        if (activity.currentUserId.equals(activity.ownerId)) {
            PostDetailActivity.sendCommentNotification(activity, "" + activity.ownerId, "" + activity.postId, "You made a comment on your post");
        } else {
            PostDetailActivity.sendCommentNotification(activity, "" + activity.ownerId, "" + activity.postId, "Commented your post");
        }

        // Subscribe to comment notifications
        String topic = "" + activity.postId;
        // Subscribing lets this device receive topic messages sent for later comments on the same
        // post.
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new PostSubscribeListener(activity));

        // Send notification to the subscribers of this post
        String postOwnerUid = "" + activity.postId;
        String notificationTittle = "" + activity.userName + " commented under your comment";
        String notificationDescription = "" + description;
        String notificationType = "PostNotification";

        // Example: a post id of p42 gives the topic address /topics/p42, matching the topic
        // subscribed above.
        String notificationTopic = "/topics/" + activity.postId; //must be same as subscribed

        JSONObject notificationJObject = new JSONObject();
        JSONObject notificationBodyJObject = new JSONObject();

        try {
            // what to send
            notificationBodyJObject.put("notificationType", notificationType);
            notificationBodyJObject.put("sender", activity.currentUserId);
            notificationBodyJObject.put("pId", postOwnerUid);
            notificationBodyJObject.put("pTitle", notificationTittle);
            notificationBodyJObject.put("pDescription", notificationDescription);

            // where to send
            notificationJObject.put("to", notificationTopic);
            notificationJObject.put("data", notificationBodyJObject);
        } catch (JSONException e) {
            // If a put fails, the toast reports it and the request below is still sent with
            // whatever fields were added.
            Toast.makeText(activity.getApplication(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // post the notification to FCM
        FcmRequest request = new FcmRequest(activity, "https://fcm.googleapis.com/fcm/send",
                notificationJObject, new PostDetailResponseListener(activity), new PostDetailJsonErrorListener(activity));
        // A new request queue is created for each successful comment; the response and error
        // listeners only log the outcome.
        Volley.newRequestQueue(activity).add(request);
    }
}
