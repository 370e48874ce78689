/*
 * Fills GroupInfoActivity's header from a group snapshot. For each child it reads creator, icon,
 * title, description and timestamp as strings, formats the timestamp, and starts a one-time query
 * on Users for the creator, whose result goes to a CreatedByListener along with the formatted
 * date. It then sets the action bar title, the description text and the group icon. With several
 * children each pass overwrites the views, so the last child's data is what stays shown.
 */
package app.callbacks2;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import gh.sammie.ghsyllabusapp.Activities.GroupInfoActivity;
import gh.sammie.ghsyllabusapp.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 🔁 ValueEventListener for loading group info in GroupInfoActivity.
 */
public class GroupInfoLoader implements ValueEventListener {

    public final GroupInfoActivity activity;

    public GroupInfoLoader(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // check until required info is received
        for (DataSnapshot ds : snapshot.getChildren()) {
            // Concatenating with an empty string turns a missing value into the text "null" rather
            // than a null reference.
            String createdBy = "" + ds.child("createdBy").getValue();
            String groupIcon = "" + ds.child("groupIcon").getValue();
            String groupTitle = "" + ds.child("groupTitle").getValue();
            String groupDescription = "" + ds.child("groupDescription").getValue();
            String timestamp = "" + ds.child("timestamp").getValue();

            // format date time
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            // The formatted date is not shown here; it is handed to CreatedByListener together
            // with the creator query.
            String dateTime = DateFormatter.formatMillis(timestamp, cal, "dd/MM/yyyy hh:mm aa", cal);

            // load creator info
            Query usersQuery = FirebaseDatabase.getInstance().getReference("Users");
            // keepSynced keeps the whole Users node cached and synced locally, not just the
            // creator's entry.
            usersQuery.keepSynced(true);
            Query creatorQuery = usersQuery.orderByChild("uid").equalTo(createdBy);
            creatorQuery.addListenerForSingleValueEvent(new CreatedByListener(activity, dateTime));

            // set data
            activity.getSupportActionBar().setTitle(groupTitle);
            activity.descriptionView.setText(groupDescription);

            // load group icon
            try {
                // If starting the Picasso load throws, the catch shows the default post image
                // instead of the ic_face placeholder.
                RequestCreator dl = Picasso.get().load(groupIcon);
                dl.placeholder(R.drawable.ic_face);
                dl.into(activity.groupIconView, null);
            } catch (Exception e) {
                activity.groupIconView.setImageResource(R.drawable.default_post_image);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {}
}
