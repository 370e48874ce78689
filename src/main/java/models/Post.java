package models;

/**
 * One record under "Posts/{pId}" (and, with the same keys, "PostsAnnouncement" and "BookRequests"):
 * the author (uid, uName, uEmail, uDp), the post (pId, pTitle, pDescr, pImage, "noImage" when it has
 * none, pTime in milliseconds) and the like and comment counts, kept as strings.
 */
public class Post {

    public String uid, uName, uEmail, uDp, pId, pTitle, pDescr, pImage, pTime, pLikes, pComments;

    public Post() {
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

    public String getpId() {
        return pId;
    }

    public String getpTitle() {
        return pTitle;
    }

    public String getpDescr() {
        return pDescr;
    }

    public String getpImage() {
        return pImage;
    }

    public String getpTime() {
        return pTime;
    }

    public String getpLikes() {
        return pLikes;
    }

    public String getpComments() {
        return pComments;
    }
}
