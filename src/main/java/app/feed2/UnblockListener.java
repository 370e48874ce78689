/*
 * Handles the query result for a blocked-user entry. Each child is removed from its database
 * location one by one, and each removal reports success or failure in its own toast that names the
 * user. A read that is cancelled or finds no children removes nothing and shows no message.
 */
package app.feed2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

// Removes the matching blocked-user entries and reports the result
public class UnblockListener implements ValueEventListener {
    public final UserListAdapter owner;
    public final String userName;

    public UnblockListener(UserListAdapter owner, String userName) {
        this.owner = owner;
        this.userName = userName;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Duplicate matching entries are each removed and each produce a toast, so two matches
        // show two messages.
        for (DataSnapshot ds : snapshot.getChildren()) {
            if (ds.exists()) {
                //Remove from Blocked Users.
                ds.getRef().removeValue().addOnSuccessListener(new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // Unblocked
                        Toast.makeText(owner.context, userName + " has been unblocked",
                                Toast.LENGTH_SHORT).show();
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception next) {
                       // The message follows the name with no separator; for userName "Ann" and
                       // error text "denied" the toast reads "Failed to unblock Anndenied".
                       Toast.makeText(owner.context, "Failed to unblock " + userName + next.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // ignore
    }
}
