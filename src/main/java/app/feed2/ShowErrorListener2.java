/*
 * Failure handler for GroupsAdapter tasks. It shows the exception message in a short toast,
 * prefixed with a space, in the adapter's context.
 */
package app.feed2;

import android.widget.Toast;

import androidx.annotation.NonNull;

public class ShowErrorListener2 implements com.google.android.gms.tasks.OnFailureListener {

    public final GroupsAdapter owner;

    public ShowErrorListener2(GroupsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Toast.makeText(owner.context, " " + e.getMessage(), Toast.LENGTH_SHORT).show();

    }
}
