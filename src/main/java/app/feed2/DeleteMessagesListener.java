package app.feed2;

import android.app.ProgressDialog;
import android.widget.Toast;

public class DeleteMessagesListener implements y8.p_2 {
    public final AnnouncementAdapter2 owner;
    public final ProgressDialog dialog;

    @Override
    public void a(y8.b_2 error) {

    }

    /**
     * Handles every child of the snapshot, then reports success. An empty snapshot still shows the
     * toast and dismisses the dialog.
     */
    @Override
    public void b(y8.a_2 snapshot) {
        for(y8.a_2 ds: snapshot.c()){
            ds.b.o();

        }
        Toast.makeText(owner.context, "Delete Successful", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    public DeleteMessagesListener(AnnouncementAdapter2 owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
