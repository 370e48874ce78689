package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.ChatActivity;
import gh.sammie.ghsyllabusapp.R;

public class ChatBlockStatusListener implements y8.p_2 {
    public final ChatActivity activity;
    public ChatBlockStatusListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(y8.a_2 snapshot) {
        for (y8.a_2 ds : snapshot.c()) {
            if (ds.b()) {
                activity.blockImageView.setImageResource(R.drawable.ic_baseline_block_24);
                activity.isBlocked = true;
            }
        }
    }

    @Override
    public void a(y8.b_2 databaseError) {
    }
}
