package app.callbacks2;

import android.widget.Toast;

public class AnnouncementDeleteListener implements y8.p_2 {
    public final AnnouncementDeleteChainListener owner;


    public AnnouncementDeleteListener(AnnouncementDeleteChainListener owner) {
        this.owner = owner;
    }



    @Override public void a(y8.b_2 error) {
    }

    /**
     * Runs ds.b.o() for every matching child without waiting, then reports success and closes the
     * dialog whatever each call's outcome.
     */
    @Override public void b(y8.a_2 dataSnapshot) {
        for (y8.a_2 ds : (Iterable<y8.a_2>) dataSnapshot.c()) {
            ds.b.o();
        }
        //deleted
        Toast.makeText(owner.activity, "Delete Successful", Toast.LENGTH_SHORT).show();
        owner.dialog.dismiss();
    }
}
