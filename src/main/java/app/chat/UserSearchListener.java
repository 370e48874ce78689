/*
 * Filters a snapshot of all users by a search string and shows the matches in the user list
 * fragment. A user matches when the lower-cased name or email contains the lower-cased query. The
 * signed-in user is left out, and children without a uid are logged and skipped. The listener
 * writes the fragment's shared list, recycler, animation and adapter directly, so the fragment's
 * views must exist when data arrives.
 */
package app.chat;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.feed2.UserListAdapter;
import models.User;

public class UserSearchListener implements ValueEventListener {
    public final UserListFragment fragment;
    public final FirebaseUser currentUser;
    public final String query;

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The list is cleared first, so a new search result replaces the previous one instead of
        // adding to it.
        fragment.users.clear();
        for (DataSnapshot ds : dataSnapshot.getChildren()) {
            // get user
            User user = ds.getValue(User.class);

            // A null user or empty uid is only logged; the else branch can then rely on a non-null
            // user with a uid.
            if (TextUtils.isEmpty(user != null ? user.getUid() : null)) {
                Log.e("USER_FRAGMENT", "onDataChange: ERROR CAUGHT ON USERDATA");
            } else if (!user.getUid().equals(currentUser.getUid())) {
                // if user does't match current user
                if (user.getName().toLowerCase().
                        contains(query.toLowerCase()) || user.getEmail()
                        .toLowerCase()
                        .contains(query.toLowerCase())) {
                    // For example, query "Ann" matches the name "Joanne" because both are
                    // lower-cased and "joanne" contains "ann"; name and email are assumed
                    // non-null.
                    fragment.users.add(user);
                }
            }
            // The visibility switch and the new adapter run inside the loop, once per child, so
            // the display is rebuilt after each user is examined and the last pass reflects every
            // match.
            if (!fragment.users.isEmpty()) {
                fragment.usersRecycler.setVisibility(View.VISIBLE);
                fragment.animationView.setVisibility(View.GONE);
                fragment.animationView.cancelAnimation();

            } else {
                fragment.usersRecycler.setVisibility(View.GONE);
                fragment.animationView.setVisibility(View.VISIBLE);

                fragment.animationView.playAnimation();

            }
            // adpater
            fragment.usersAdapter = new UserListAdapter(fragment.getActivity(), fragment.getActivity(), fragment.users);

            // The adapter is built over the current list just before it is attached, so setAdapter
            // binds the matches found so far.
            fragment.usersAdapter.notifyDataSetChanged();
            // set adapter to recycler view
            fragment.usersRecycler.setAdapter(fragment.usersAdapter);

        }
    }

    public UserSearchListener(UserListFragment fragment, FirebaseUser currentUser, String query) {
        this.fragment = fragment;
        this.currentUser = currentUser;
        this.query = query;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
