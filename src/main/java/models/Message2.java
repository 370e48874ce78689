package models;

/**
 * One chat message under "Chats/{pushId}": text or image url, its sender and receiver uids, the
 * send time in milliseconds as text, "text" or "image", and whether the receiver has seen it.
 */
public class Message2 {

    public String sender, receiver, message, timestamp, type;
    public boolean isSeen;

    public Message2() {
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getMessage() {
        return message;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }
}
