package models;

/**
 * A request to the FCM send endpoint: the message data and the token it goes to.
 */
public class PushRequest {

    private PushMessage data;
    private String to;

    public PushRequest(PushMessage data, String to) {
        this.data = data;
        this.to = to;
    }
}
