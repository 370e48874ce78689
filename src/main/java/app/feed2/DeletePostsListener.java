/*
 * Removes every post in a query result, then shows "Delete Successful" and dismisses the progress
 * dialog held by its DeletePostSuccessListener; a cancelled query shows the error message and
 * dismisses the same dialog.
 */
package app.feed2;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

    public class DeletePostsListener implements ValueEventListener {



        public final DeletePostSuccessListener owner;

        public DeletePostsListener(DeletePostSuccessListener owner) {
            this.owner = owner;
        }

        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
            for (DataSnapshot ds : snapshot.getChildren()) {
                // removeValue starts an asynchronous delete, so the toast below can appear before
                // the removals finish; an empty result still reports success.
                ds.getRef().removeValue();
            }
            Toast.makeText(owner.owner.context, "Delete Successful", Toast.LENGTH_SHORT).show();
            owner.dialog.dismiss();
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
            Toast.makeText(owner.owner.context, error.getMessage(), Toast.LENGTH_SHORT).show();
            owner.dialog.dismiss();

        }
    }
