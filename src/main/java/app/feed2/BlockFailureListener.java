/*
 * Reports a failed block by toasting the user's name in the adapter's context; the exception is
 * not read and no other action is taken.
 */
package app.feed2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

public class BlockFailureListener implements OnFailureListener {
    private final UserListAdapter holder;
    private final String userName;

    public BlockFailureListener(UserListAdapter holder, String userName) {
        this.holder = holder;
        this.userName = userName;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(holder.context, "Failed to block " + userName, Toast.LENGTH_SHORT).show();

    }
}
