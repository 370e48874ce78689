package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.ChatActivity;

public class ChatNoOpListener implements d4.c_2 {
    public ChatNoOpListener(ChatActivity chatActivity) {
    }

    @Override
    public void a(d4.b_2 rewardItem) {

    }
}
