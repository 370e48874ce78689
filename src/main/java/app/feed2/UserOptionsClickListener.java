package app.feed2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.UsersProfileActivity;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

/**
 * Lets the user choose between opening a commenter's profile and starting a chat from announcement
 * comments.
 */
public class UserOptionsClickListener implements View.OnClickListener {
    public final AnnouncementCommentAdapter holder;
    public final String uid;

    public UserOptionsClickListener(AnnouncementCommentAdapter holder, String uid) {
        this.holder = holder;
        this.uid = uid;
    }

    @Override
    public void onClick(View v) {
        //show dialog to choose profile or chat
        AlertDialog.Builder builder = new AlertDialog.Builder(v.getRootView().getContext());
        String[] options = {"Profile", "Chat"};
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes options: 0 is "Profile" and 1 is "Chat". Reordering the array
                // changes the mapping.
                if (which == 0) {
                    //profile clicked
                    //go to Profile, using uid
                    Intent intent = new Intent(holder.context, UsersProfileActivity.class);
                    intent.putExtra("uid", uid);
                    // NEW_TASK is required when starting an activity from a context that is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    holder.context.startActivity(intent);
                }
                if (which == 1) {
                    //chat clicked
                    //before starting chat check if signed in user is blocked or not
                    DatabaseReference ref2 = FirebaseDatabase.getInstance().getReference("Users").child(uid).child("BlockedUsers");
                    // Matches entries under Users/<uid>/BlockedUsers whose uid equals
                    // holder.currentUserId.
                    Query query = ref2.orderByChild("uid").equalTo(holder.currentUserId);
                    // UserBlockCheckListener opens the chat only if no matched entry reports
                    // blocked.
                    query.addListenerForSingleValueEvent(new UserBlockCheckListener(holder, uid));
                }
            }
        });
        //create and show dialog
        builder.create().show();
    }
}
