/*
 * Runs once a comment on an announcement has been written. It closes the progress dialog, marks
 * the comment as added, then starts a one-shot read of the post whose result goes to
 * PostCommentCountListener. Next it notifies the post owner, subscribes this device to the post's
 * topic, and builds an FCM data message aimed at /topics/<postId>, which Volley posts to the send
 * endpoint. The activity's postId, ownerUid, myUid and userName must be set before the write that
 * triggers this listener.
 */
package app.callbacks2;

import android.app.Application;
import android.widget.Toast;

import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementCommentListener implements OnSuccessListener {
    private final AnnouncementDetailActivity activity;
    private final String message;

    public AnnouncementCommentListener(AnnouncementDetailActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onSuccess(Object o) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Comment added", Toast.LENGTH_SHORT).show();
        activity.commentAdded = true;

        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("PostsAnnouncement").child(activity.postId);
        ref.addListenerForSingleValueEvent(new PostCommentCountListener(activity, ref));

        // The owner gets a different message when they commented on their own announcement.
        if (activity.ownerUid.equals (activity.myUid)){
            AnnouncementDetailActivity.notifyUser(activity, activity.ownerUid + "", activity.postId + "", "You made a comment on your announcement");
        } else {
            AnnouncementDetailActivity.notifyUser(activity, activity.ownerUid + "", activity.postId + "", "Commented on your announcement");
        }

        // Subscribing to the post's topic lets this device receive later notifications sent to
        // that topic.
        FirebaseMessaging.getInstance().subscribeToTopic("" + activity.postId).addOnCompleteListener(new SubscriptionListener(activity));

        //Sending notification to topic
        String pId = activity.postId + "";
        String pTitle = activity.userName + " commented under your comment";
        String pDescription = message + "";
        String notificationTopic = "/topics/" + activity.postId;

        //prepare data for notification
        JSONObject notificationJo = new JSONObject();
        JSONObject notificationBodyJo = new JSONObject();
        // FCM reads the recipient from "to" and delivers the nested "data" object to the app;
        // notificationType labels the payload as an announcement notification.
        try {
            notificationBodyJo.put("notificationType", "AnnouncementNotification");
            notificationBodyJo.put("sender", activity.myUid);
            notificationBodyJo.put("pId", pId);
            notificationBodyJo.put("pTitle", pTitle);
            notificationBodyJo.put("pDescription", pDescription);
            notificationJo.put("to", notificationTopic);
            notificationJo.put("data", notificationBodyJo);
        } catch (JSONException e) {
            Application application = activity.getApplication();
            // A JSON failure only shows an error toast and does not stop the send, so the request
            // can go out with a partial body.
            ErrorToastHelper.showError(e, new StringBuilder(), application, 0);
        }
        FcmRequest2 request = new FcmRequest2(activity,
                "https://fcm.googleapis.com/fcm/send", notificationJo,
                new PostDetailResponseListener2(activity),
                new AnnouncementErrorListener(activity));
        // A new request queue is created on each call; the response goes to
        // PostDetailResponseListener2 and errors go to AnnouncementErrorListener.
        Volley.newRequestQueue(activity).add(request);
    }
}
