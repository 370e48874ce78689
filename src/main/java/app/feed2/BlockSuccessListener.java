/*
 * Confirms a completed block by toasting the user's name in the adapter's context; it is the
 * success counterpart of BlockFailureListener and ignores the result value.
 */
package app.feed2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;

public class BlockSuccessListener implements OnSuccessListener<Void> {
    private final UserListAdapter holder;
    private final String userName;

    public BlockSuccessListener(UserListAdapter holder, String userName) {
        this.holder = holder;
        this.userName = userName;
    }

    @Override
    public void onSuccess(Void aVoid) {
        Toast.makeText(holder.context, "Successfully blocked " + userName, Toast.LENGTH_SHORT).show();

    }
}
