package models;

/**
 * One group under "Groups/{groupId}" that the current user takes part in, as listed on the groups
 * page.
 */
public class GroupChat {

    public String groupId, groupTitle, groupDescription, groupIcon, timestamp, createdBy;

    public GroupChat() {
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public String getGroupTitle() {
        return groupTitle;
    }
}
