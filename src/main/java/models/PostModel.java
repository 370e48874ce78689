package models;

/**
 * One comment under "Posts/{pId}/Comments/{cId}" (or "PostsAnnouncement/{pId}/Comments/{cId}"): its
 * id, text and timestamp in milliseconds, and the commenter (uid, uName, uEmail, uDp).
 */
public class PostModel {

    public String cId, comment, timestamp, uid, uName, uEmail, uDp;

    public PostModel() {
    }

    public String getcId() {
        return cId;
    }

    public String getComment() {
        return comment;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUid() {
        return uid;
    }

    public String getuName() {
        return uName;
    }

    public String getuEmail() {
        return uEmail;
    }

    public String getuDp() {
        return uDp;
    }
}
