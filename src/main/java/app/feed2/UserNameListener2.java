/*
 * Reads a query result of user records and copies each record's "name" child into the
 * AnnouncementAdapter's userName field. With several matches the last one wins; with none the
 * field keeps its earlier value. A cancelled read is ignored.
 */
package app.feed2;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.callbacks2.SnapshotValueHelper;

 public class UserNameListener2 implements ValueEventListener {
        public final AnnouncementAdapter owner;


        public UserNameListener2(AnnouncementAdapter owner) {
            this.owner = owner;
        }

        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
            for (DataSnapshot ds : snapshot.getChildren()) {
                /*get the username*/
                owner.userName = SnapshotValueHelper.getChildString(ds,"name", new StringBuilder(""));
            }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {

        }
    }
