package models;

/**
 * A push message for the FCM send endpoint, turned into JSON by Gson. Built with the data fields
 * (sender user, body, title, receiver sent, notificationType, postId, icon) it is the data of a
 * PushRequest; built with a NotificationData and a token it is the whole request (data, to).
 * Fields left unset are null, and Gson leaves them out.
 */
public class PushMessage {

    private String user, body, title, sent, notificationType, postId;
    private Integer icon;
    private NotificationData data;
    private String to;

    public PushMessage(String user, String body, String title, String sent, String notificationType, String postId, Integer icon) {
        this.user = user;
        this.body = body;
        this.title = title;
        this.sent = sent;
        this.notificationType = notificationType;
        this.postId = postId;
        this.icon = icon;
    }

    public PushMessage(NotificationData data, String to) {
        this.data = data;
        this.to = to;
    }
}
