package models;

/**
 * One entry under "Chatlist/{myUid}/{hisUid}": the id of the user a chat is held with.
 */
public class UserId {

    public String id;

    public UserId() {
    }

    public String getId() {
        return id;
    }
}
