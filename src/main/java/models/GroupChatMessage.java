package models;

/**
 * One message under "Groups/{groupId}/Messages/{timestamp}": the sender's uid, the text or image
 * url, the send time in milliseconds as text, and "text" or "image".
 */
public class GroupChatMessage {

    public String sender, message, timestamp, type;

    public GroupChatMessage() {
    }

    public String getSender() {
        return sender;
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
