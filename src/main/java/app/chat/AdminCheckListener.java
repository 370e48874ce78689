/*
 * Reads one user record once, appends its name to the home greeting, and shows the add-post button
 * only when the record's userType is "admin". HomeFragment registers it on the signed-in user's
 * node under Users. It writes straight into the fragment's public views, so those views must
 * already be bound when the data arrives.
 */
package app.chat;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

public class AdminCheckListener implements ValueEventListener {

    public final HomeFragment fragment;

    @Override
    public void onCancelled(DatabaseError error) {

    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // The existing greeting is trimmed and a single space is added before the name. For
        // example, "Good Afternoon, " becomes "Good Afternoon, Ama". A missing name is appended as
        // the text "null".
        fragment.messageText.setText(fragment.messageText.getText().toString().trim() + " " + snapshot.child("name").getValue());

        // String.valueOf turns a missing userType into "null", so a record without the field falls
        // into the non-admin branch.
        String snapPost = String.valueOf(snapshot.child("userType").getValue());

        if (snapPost.equals("admin")) {


            // Admins get a visible, enabled button whose click opens AddAnnouncementActivity from
            // the fragment's host activity.
            fragment.addPostFab.setVisibility(View.VISIBLE);
            fragment.addPostFab.setEnabled(true);
            fragment.addPostFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //start add announcement activity
                    fragment.startActivity(new Intent(fragment.getActivity(), AddAnnouncementActivity.class));
                }
            });

        } else {
            //not our admin dont show add posts btn

            fragment.addPostFab.setVisibility(View.GONE);
            // GONE also frees the button's layout space, and disabling it keeps an earlier admin
            // click handler from firing.
            fragment.addPostFab.setEnabled(false);
            Log.d("ADMIN ?", "onDataChange: not admin ");

        }
    }

    public AdminCheckListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
