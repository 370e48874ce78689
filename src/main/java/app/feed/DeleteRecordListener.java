package app.feed;

import android.widget.Toast;

public class DeleteRecordListener implements y8.p_2 {

    public final DeleteSuccessListener owner;

    public DeleteRecordListener(DeleteSuccessListener owner) { this.owner = owner; }

    @Override
    public void b(y8.a_2 snapshot) {
        for (y8.a_2 ds: snapshot.c()) {
            ds.b.o();
        }
        Toast.makeText(owner.owner.context, "Delete Successful", Toast.LENGTH_SHORT).show();
        owner.dialog.dismiss();
    }

    @Override
    public void a(y8.b_2 error) {

    }
}
