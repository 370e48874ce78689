package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;

/**
 * Its callback receives a status and takes no action on it.
 */
public class GroupChatAdLoadListener implements d4.c_2 {
    public GroupChatAdLoadListener(GroupChatActivity groupChatActivity) {
    }


    @Override
    public void a(d4.b_2 status) {
    }
}
