package models;

/**
 * One entry of a user's in-app notifications, kept at Users/<receiver>/Notifications/<timestamp>:
 * the post it is about (pId), when (timestamp), the receiver (pUid), the text (notification) and
 * the sender (sUid). The sender's name and picture (sName, sImage) are not stored with it.
 */
public class Notification {

    private String pId, timestamp, pUid, notification, sUid, sName, sImage;

    public Notification() {
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getpUid() {
        return pUid;
    }

    public void setpUid(String pUid) {
        this.pUid = pUid;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getsUid() {
        return sUid;
    }

    public void setsUid(String sUid) {
        this.sUid = sUid;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsImage() {
        return sImage;
    }

    public void setsImage(String sImage) {
        this.sImage = sImage;
    }
}
