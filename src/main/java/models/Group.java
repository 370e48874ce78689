package models;

/**
 * One group under "Groups/{groupId}", as listed on the join screen.
 */
public class Group {

    public String groupId, groupTitle, groupDescription, groupIcon, timestamp, createdBy;

    public Group() {
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public String getGroupIcon() {
        return groupIcon;
    }
}
