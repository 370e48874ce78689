package app.feed2;

import android.widget.Toast;

import androidx.annotation.NonNull;

public class ShowErrorListener2 implements e6.e_2 {

    public final GroupsAdapter owner;

    public ShowErrorListener2(GroupsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void a(@NonNull Exception e) {
        // String concatenation turns a null message into "null", so the toast always has text.
        Toast.makeText(owner.context, " " + e.getMessage(), Toast.LENGTH_SHORT).show();

    }
}
