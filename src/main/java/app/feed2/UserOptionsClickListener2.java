/*
 * Handles a click on a user row with a two-choice dialog. "Profile" opens that user's profile
 * screen. "Chat" first checks, once, whether the clicked user has blocked the current user, and
 * leaves the outcome to BlockedCheckListener. All context and the current uid come from the
 * adapter that the view holder points to.
 */
package app.feed2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import gh.sammie.ghsyllabusapp.Activities.UsersProfileActivity;

public class UserOptionsClickListener2 implements View.OnClickListener {
    public final UserListAdapter.UserViewHolder holder;
    public final String uid;

    public UserOptionsClickListener2(UserListAdapter.UserViewHolder holder, String uid) {
        this.holder = holder;
        this.uid = uid;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.adapter.context);

        // The order here defines the indices checked below: 0 is Profile and 1 is Chat.
        String[] options = {"Profile", "Chat"};

        //set item click
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    //Profile Clicked
                    Intent intent = new Intent(holder.adapter.context, UsersProfileActivity.class);
                    intent.putExtra("uid", uid);//get uid of clicked user to know his/her profile
                    holder.adapter.context.startActivity(intent);
                }
                if (which == 1) {
                    //Chat clicked: look for the current user in the clicked user's blocked list
                    UserListAdapter adapter = holder.adapter;
                    // The query looks in the clicked user's BlockedUsers for entries whose uid is
                    // the current user's. A match means the current user is blocked by that
                    // person.
                    Query query = FirebaseDatabase.getInstance().getReference("Users").child(uid).child("BlockedUsers").orderByChild("uid").equalTo(adapter.myUid);
                    BlockedCheckListener blockedCheckListener = new BlockedCheckListener(adapter, uid);
                    // A single-value read runs the check once per tap instead of watching the list
                    // afterwards.
                    query.addListenerForSingleValueEvent(blockedCheckListener);
                }
            }
        });
        builder.create().show();
    }
}
