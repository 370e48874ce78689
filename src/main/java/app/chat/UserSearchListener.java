package app.chat;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.feed2.UserListAdapter;
import app.model.User;

/**
 * Client-side search: keeps users other than the signed-in one whose name or email contains the
 * query, ignoring case.
 */
public class UserSearchListener implements y8.p_2 {
    public final UserListFragment fragment;
    public final f8.s_2 currentUser;
    public final String query;

    @Override
    public void b(y8.a_2 dataSnapshot) {
        fragment.users.clear();
        for (y8.a_2 ds : dataSnapshot.c()) {
            // get user
            User user = h9.a_2.b(ds.e(), User.class);

            // Records without a uid are logged and skipped before any field is read.
            if (TextUtils.isEmpty(user != null ? user.getUid() : null)) {
                Log.e("USER_FRAGMENT", "onDataChange: ERROR CAUGHT ON USERDATA");
            } else if (!user.getUid().equals(currentUser.U())) {
                // if user does't match current user
                if (user.getName().toLowerCase().
                        contains(query.toLowerCase()) || user.getEmail()
                        .toLowerCase()
                        .contains(query.toLowerCase())) {
                    // The test is a substring match on lowercased text. For example, the query
                    // "Ann" keeps a user named "Joanna" or with the email "anna@…".
                    fragment.users.add(user);
                }
            }
            // An empty result hides the list and shows the animation instead.
            if (!fragment.users.isEmpty()) {
                fragment.usersRecycler.setVisibility(View.VISIBLE);
                fragment.animationView.setVisibility(View.GONE);
                fragment.animationView.c();

            } else {
                fragment.usersRecycler.setVisibility(View.GONE);
                fragment.animationView.setVisibility(View.VISIBLE);

                fragment.animationView.h();

            }
            // adpater
            fragment.usersAdapter = new UserListAdapter(fragment.j(), fragment.j(), fragment.users);

            fragment.usersAdapter.q.b();
            // set adapter to recycler view
            fragment.usersRecycler.setAdapter(fragment.usersAdapter);

        }
    }

    public UserSearchListener(UserListFragment fragment, f8.s_2 currentUser, String query) {
        this.fragment = fragment;
        this.currentUser = currentUser;
        this.query = query;
    }

    @Override
    public void a(y8.b_2 databaseError) {

    }
}
