package app.feed2;

import android.widget.Toast;

// Removes every matching entry, then reports success
public class DeleteSuccessListener implements y8.p_2 {
    public final PostDeleteListener owner;

    public DeleteSuccessListener(PostDeleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void b(y8.a_2 snapshot) {
        for(y8.a_2 snap : snapshot.c()){
            // Remove value
            snap.b.o();
        }
        Toast.makeText(owner.owner.context, "Delete Successful", Toast.LENGTH_SHORT).show();
        owner.dialog.dismiss();
    }

    @Override
    public void a(y8.b_2 error) {
        //ignore
    }
}
