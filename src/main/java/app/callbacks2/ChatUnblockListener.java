package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.ChatActivity;
import gh.sammie.ghsyllabusapp.R;

/**
 * Unblocks by running ds.b.o() on each child that passes ds.b(); database errors are ignored.
 */
public class ChatUnblockListener implements y8.p_2 {
    public final ChatActivity activity;

    public ChatUnblockListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(y8.b_2 databaseError) {
    }

    @Override
    public void b(y8.a_2 snapshot) {
        for (y8.a_2 ds : (Iterable<y8.a_2>) snapshot.c()) {
            // Each passing child gets its own write, so with several matches the toast and icon
            // update repeat per child; with none, nothing changes.
            if(ds.b()) {
                ds.b.o()
                        .h(new e6.f_2<Void>() {
                            @Override
                            public void b(Void aVoid) {

                                //unblocked
                                Toast.makeText(activity, "Successfully unblocked ", Toast.LENGTH_SHORT).show();
                                activity.blockImageView.setImageResource(R.drawable.ic_unblock_green);
                            }
                        })
                        .f(new e6.e_2() {
                            @Override
                            public void a(Exception e) {

                                //failed unblocking
                                Toast.makeText(activity, android.support.v4.media.a_2.a("Failed to unblock ").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }
    }
}
