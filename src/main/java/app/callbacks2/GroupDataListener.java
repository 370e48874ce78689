/*
 * Fills the group edit screen from a Realtime Database snapshot. For each child it reads title,
 * description, icon URL and timestamp as strings, then sets the action-bar title, both text fields
 * and the icon image. Every child writes to the same views, so when there are several children the
 * last one's values remain on screen. A cancelled read changes nothing.
 */
package app.callbacks2;

import android.text.format.DateFormat;

import com.squareup.picasso.Picasso;

import gh.sammie.ghsyllabusapp.Activities.GroupEditActivity;
import gh.sammie.ghsyllabusapp.R;

import java.util.Calendar;
import java.util.Locale;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class GroupDataListener implements ValueEventListener
{
    public final GroupEditActivity activity;

    public GroupDataListener(GroupEditActivity groupEditActivity){
        this.activity = groupEditActivity;
    }



    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        for (DataSnapshot ds:dataSnapshot.getChildren()) {
            String groupTitle = SnapshotValueHelper.getChildString(ds, "groupTitle", new StringBuilder(""));
            String groupD = SnapshotValueHelper.getChildString(ds, "groupDescription", new StringBuilder(""));
            String groupI = SnapshotValueHelper.getChildString(ds, "groupIcon", new StringBuilder(""));
            String timeS = SnapshotValueHelper.getChildString(ds, "timestamp", new StringBuilder(""));
            Object createdByValue = ds.child("createdBy").getValue();
            String createdBy = createdByValue != null ? createdByValue.toString() : "";
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            // The timestamp must be decimal epoch milliseconds; otherwise Long.parseLong throws
            // NumberFormatException before any view is updated for that child.
            cal.setTimeInMillis(Long.parseLong(timeS));
            String formattedTime = DateFormat.format("dd/MM/yyyy hh:mm aa", cal).toString();

            activity.getSupportActionBar().setTitle("Edit " + groupTitle);
            activity.groupDescriptionEt.setText(groupD);
            activity.groupTitleEt.setText(groupTitle);
            try {
                // Picasso loads the icon asynchronously and shows ic_face until the load finishes;
                // passing a null callback means load results are not reported back.
                com.squareup.picasso.RequestCreator requestCreator = Picasso.get().load(groupI);
                requestCreator.placeholder(R.drawable.ic_face);
                requestCreator.into(activity.groupIconIv, null);
            } catch (Exception e) {
                activity.groupIconIv.setImageResource(R.drawable.ic_face);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
