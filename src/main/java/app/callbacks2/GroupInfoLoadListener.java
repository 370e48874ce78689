package app.callbacks2;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;
import gh.sammie.ghsyllabusapp.R;
import y8.DataSnapshot;
import y8.DatabaseError;
import y8.ValueEventListener;

/**
 * Fills the group chat header with the group's title and icon each time the group data changes.
 */
public class GroupInfoLoadListener implements ValueEventListener {
    public final GroupChatActivity groupChatActivity;

    public GroupInfoLoadListener(GroupChatActivity groupChatActivity) {
        this.groupChatActivity = groupChatActivity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {

        //get data
        for (DataSnapshot ds : snapshot.c()) {
            // The "" prefix turns a missing value into the text "null" rather than a null
            // reference.
            String groupTitle = "" + ds.a("groupTitle").e();
            String groupDescription = "" + ds.a("groupDescription").e();
            String groupIcon = "" + ds.a("groupIcon").e();
            String timestamp = "" + ds.a("timestamp").e();
            String createdBy = "" + ds.a("createdBy").e();
            // If several entries match, the last one processed decides the title.
            groupChatActivity.chatTopic = groupTitle;

            //set data
            groupChatActivity.groupTitleView.setText(groupChatActivity.chatTopic);

            // If loading the icon throws, the default face drawable is shown instead.
            try {
                RequestCreator requestCreator = Picasso.get().load(groupIcon);
                requestCreator.c(R.drawable.ic_face);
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
