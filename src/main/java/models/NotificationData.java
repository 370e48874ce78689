package models;

/**
 * The data of a chat push message: the sender (user), the text (body), the title, the receiver
 * (sent), the kind (notificationType) and the icon's resource id. Gson writes the fields under
 * these names, which MyFirebaseMessagingService reads.
 */
public class NotificationData {

    private String user, body, title, sent, notificationType;
    private int icon;

    public NotificationData(String user, String body, String title, String sent, String notificationType, int icon) {
        this.user = user;
        this.body = body;
        this.title = title;
        this.sent = sent;
        this.notificationType = notificationType;
        this.icon = icon;
    }
}
