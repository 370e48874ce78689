/*
 * When the task it listens to succeeds, sends a push notification for the group message through
 * the FCM send endpoint. The JSON is addressed to the group's topic, so every subscriber gets it.
 * As data it carries the notification type, the sender's uid, the group id, a title naming the
 * chat topic and the message text. The request is added to the app's Volley queue.
 * JsonResponseLogger logs a response, and GroupLeaveResponseListener logs an error and closes the
 * chat.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupNotificationSender implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    public final GroupChatActivity activity;
    public final String message;

    public GroupNotificationSender(GroupChatActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onSuccess(Void aVoid) {
        String topic = new StringBuilder("").append(activity.groupId).toString();
        // For groupId "g1" this gives "/topics/g1".
        String NOTIFICATION_TOPIC = "/topics/" + topic;
        String NOTIFICATION_TITLE = new StringBuilder("new message from ").append(activity.chatTopic).toString();
        String NOTIFICATION_MESSAGE = new StringBuilder("").append(message).toString();
        String NOTIFICATION_TYPE = "GroupNotification";
        //prepare json: what to send and where to send
        JSONObject notificationJo = new JSONObject();
        JSONObject notificationBodyJo = new JSONObject();

        try {
            //what to send
            notificationBodyJo.put("notificationType", NOTIFICATION_TYPE);
            notificationBodyJo.put("sender", activity.auth.getUid());
            notificationBodyJo.put("pId", new StringBuilder("").append(activity.groupId).toString());
            notificationBodyJo.put("pTitle", NOTIFICATION_TITLE);
            notificationBodyJo.put("pDescription", NOTIFICATION_MESSAGE);
            //where to send
            notificationJo.put("to", NOTIFICATION_TOPIC); //to all who subscribed to this topic
            notificationJo.put("data", notificationBodyJo);
        } catch (JSONException e) {
            // If building the JSON fails, an error is shown but the request below is still sent
            // with whatever fields were already set.
            ErrorToastHelper.showError(e, new StringBuilder(""), activity.getApplication(), 0);
        }

        //send volley request
        FcmNotificationRequest jsonObjectRequest = new FcmNotificationRequest(
                activity,
                "https://fcm.googleapis.com/fcm/send", notificationJo,
                new JsonResponseLogger(activity),
                new GroupLeaveResponseListener(activity)
        );
        //add volley request to queue
        gh.sammie.ghsyllabusapp.App.MyApplication.requestQueue(activity).add(jsonObjectRequest);
        //end of notification
    }
}
