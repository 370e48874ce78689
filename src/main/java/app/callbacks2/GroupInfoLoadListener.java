/*
 * Fills the group chat screen's title and icon from a snapshot of group records. For each child it
 * stores the title in the screen's chatTopic and title view and loads the icon URL with Picasso.
 * With several children, the last one wins.
 */
package app.callbacks2;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;
import gh.sammie.ghsyllabusapp.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class GroupInfoLoadListener implements ValueEventListener {
    public final GroupChatActivity groupChatActivity;

    public GroupInfoLoadListener(GroupChatActivity groupChatActivity) {
        this.groupChatActivity = groupChatActivity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {

        //get data
        for (DataSnapshot ds : snapshot.getChildren()) {
            // Each field is read with "" +, so a missing child becomes the text null rather than a
            // null reference. Only the title and icon are used later.
            String groupTitle = "" + ds.child("groupTitle").getValue();
            String groupDescription = "" + ds.child("groupDescription").getValue();
            String groupIcon = "" + ds.child("groupIcon").getValue();
            String timestamp = "" + ds.child("timestamp").getValue();
            String createdBy = "" + ds.child("createdBy").getValue();
            groupChatActivity.chatTopic = groupTitle;

            //set data
            groupChatActivity.groupTitleView.setText(groupChatActivity.chatTopic);

            // If building or starting the Picasso request throws, the face drawable is set
            // directly instead of relying on the placeholder.
            try {
                RequestCreator requestCreator = Picasso.get().load(groupIcon);
                requestCreator.placeholder(R.drawable.ic_face);
                requestCreator.into(groupChatActivity.groupIconView, null);
            } catch (Exception e) {
                groupChatActivity.groupIconView.setImageResource(R.drawable.ic_face);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
