/*
 * Screen listing the app's other users, with search and pull-to-refresh. On creation it sends a
 * signed-out user to SetupActivity. For a signed-in user it loads up to 100 users, minus that
 * user, into a recycler, or plays an animation when none remain. The options-menu search box
 * either filters all users through UserSearchListener or, when cleared, reloads the full list. The
 * public fields are shared with UserSearchListener, which writes the list and views directly, so
 * onCreateView must have run before any search or load result arrives.
 */
package app.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;
import gh.sammie.ghsyllabusapp.Activities.SetupActivity;
import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks2.FirebaseQueryHelper;
import app.callbacks2.MenuVisibilityHelper;
import app.feed2.UserListAdapter;
import models.User;
import scheduling.CallbackAdapter;

/**
 * A simple {@link Fragment} subclass.
 */
public class UserListFragment extends androidx.fragment.app.Fragment {
    public FirebaseAuth auth;
    public RecyclerView usersRecycler;
    public SwipeRefreshLayout refreshLayout;
    public static final int initialState = 0;
    public UserListAdapter usersAdapter;
    /**
     * This is the backing list for the recycler; it is created in onCreateView and refilled in
     * place by both loadAllUsers and UserSearchListener.
     */
    public List<User> users;
    public LottieAnimationView animationView;
    /**
     * Reads the whole Users node once, with no ordering or limit, and leaves filtering to
     * UserSearchListener. The signed-in user is captured now so the listener can exclude them.
     */
    public static void searchUsers(UserListFragment fragment, final String query) {
        // get current user
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        Query databaseQuery = FirebaseDatabase.getInstance().getReference("Users");
        ValueEventListener valueEventListener2 = new UserSearchListener(fragment, currentUser, query);
        databaseQuery.addListenerForSingleValueEvent(valueEventListener2);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        auth = FirebaseAuth.getInstance();

        // This runs before the views are looked up; when signed out it starts SetupActivity and
        // finishes the host activity, but inflation continues and the view is still returned.
        checkLoggedIn();
        animationView = (LottieAnimationView) view.findViewById(R.id.animationView);
        usersRecycler = view.findViewById(R.id.users_recycler);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.totalLayout);
        TextView totalUsers = (TextView) view.findViewById(R.id.totalUsers);

        // The list is created before the first load is posted, since both load paths clear and
        // refill it.
        users = new ArrayList<>();

        // Refresh wiring and the first load happen only for a signed-in user, since the load
        // compares against that user's uid.
        if (auth.getCurrentUser() != null) {
            refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryLight, R.color.colorAccent);
            refreshLayout.setOnRefreshListener(new CallbackAdapter(this));

            // Posting to the refresh layout defers the load until the view is attached rather than
            // running it during inflation.
            refreshLayout.post(this::loadAllUsers);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The same check runs on creation and again after logout from the menu.
     */
    public final void checkLoggedIn() {
        if (auth.getCurrentUser() == null) {
            Toast.makeText(getContext(), "Please create account or login", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getActivity(), SetupActivity.class));
            getActivity().finish();

        }
    }

    /**
     * Builds the Users query through FirebaseQueryHelper with the name key, limits it, and reads
     * it once. The signed-in user is captured when the load starts, not when data arrives.
     */
    public final void loadAllUsers() {
        // get current user
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

        // get all users except signed in user

        Query databaseQuery = FirebaseQueryHelper.buildQuery(
                "Users",
                "name"
        );

        ValueEventListener valueEventListener1 = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                users.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    User user = ds.getValue(User.class);
                    // Children that cannot be read as a User, or that lack a uid, are skipped;
                    // isEmpty treats null and "" alike, so user is non-null past this point.
                    if (TextUtils.isEmpty(user != null ? user.getUid() : null)) {
                        Log.e("USER_FRAGMENT", "onDataChange: ERROR CAUGHT ");
                        continue;
                    }
                    // This assumes currentUser is non-null, which holds because the load is only
                    // scheduled for a signed-in user.
                    if (!user.getUid().equals(currentUser.getUid())) {
                        users.add(user);
                    }
                }
                // Both branches stop the refresh spinner and re-enable pull-to-refresh, which the
                // search listener turns off.
                if (!users.isEmpty()) {
                    usersRecycler.setVisibility(View.VISIBLE);
                    animationView.setVisibility(View.GONE);
                    animationView.cancelAnimation();
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setEnabled(true);

                } else {
                    usersRecycler.setVisibility(View.GONE);
                    animationView.setVisibility(View.VISIBLE);
                    animationView.playAnimation();
                    refreshLayout.setEnabled(true);
                    refreshLayout.setRefreshing(false);
                }

                // A fresh adapter is attached even for an empty result, so rows left from an
                // earlier search are replaced.
                usersAdapter = new UserListAdapter(getActivity(), getActivity(),
                        users);

                usersRecycler.setAdapter(usersAdapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }

        };
        // limit the query to the last 100 entries
        Query limitedQuery = databaseQuery.limitToLast(100);
        // limitToLast(100) keeps the last 100 children in the query's ordering. With 150 users
        // only 100 are read, and if the signed-in user is among them, 99 are shown.
        limitedQuery.addListenerForSingleValueEvent(valueEventListener1);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Together with the setHasOptionsMenu call below, this lets the fragment add its search
        // menu; without that call onCreateOptionsMenu is not invoked.
        super.onCreate(savedInstanceState);
        // to show menu options in fragment
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // inflating menu
        inflater.inflate(R.menu.menu_user, menu);
        // hiding some menu

        menu.findItem(R.id.action_clean_notification).setVisible(false);
        // Hides four actions from the shared menu layout, passed as pairs of item id and
        // visibility.
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_add_post, false, R.id.action_create_group_chat, false);
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_add_member, false, R.id.action_group_info, false);
        // search
        MenuItem item = menu.findItem(R.id.action_search);
        // The search item must declare an androidx SearchView as its action view, or this cast
        // fails.
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint("enter username or email");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Whitespace-only input counts as empty and reloads the full list; otherwise the
                // untrimmed query goes to searchUsers.
                if (!TextUtils.isEmpty(query.trim())) {
                    // search for data
                    UserListFragment.searchUsers(UserListFragment.this, query);
                } else {
                    // empty query
                    loadAllUsers();
                }
                // Pull-to-refresh is turned off while results show; loadAllUsers turns it back on
                // when its data arrives, which is after this line runs.
                refreshLayout.setEnabled(false);
                // Returning false lets the SearchView run its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Each keystroke starts a new one-shot read of all users, and each result replaces
                // the list when it arrives.
                if (!TextUtils.isEmpty(query.trim())) {
                    // search for data
                    UserListFragment.searchUsers(UserListFragment.this, query);
                } else {
                    // empty query
                    loadAllUsers();
                }
                refreshLayout.setEnabled(false);

                return false;
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            case R.id.action_logout: {
                // After signing out, checkLoggedIn sends the user to SetupActivity and finishes
                // this activity.
                auth.signOut();
                checkLoggedIn();
                break;
            }

            case R.id.settings: {
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
            }
        }

        // False is returned for every item, so the event stays unconsumed.
        return false;
    }
}
