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

import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;
import gh.sammie.ghsyllabusapp.Activities.SetupActivity;
import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks2.FirebaseQueryHelper;
import app.callbacks2.MenuVisibilityHelper;
import app.feed2.UserListAdapter;
import app.model.User;
import scheduling.CallbackAdapter;

/**
 * A simple {@link Fragment} subclass.
 */
public class UserListFragment extends androidx.fragment.app.o_2 {
    public FirebaseAuth auth;
    public RecyclerView usersRecycler;
    public SwipeRefreshLayout refreshLayout;
    public static final int initialState = 0;
    public UserListAdapter usersAdapter;
    public List<User> users;
    public LottieAnimationView animationView;
    /**
     * Fetches every "Users" child and filters by name or email on the client. The database query
     * itself is not narrowed.
     */
    public static void searchUsers(UserListFragment fragment, final String query) {
        // get current user
        f8.s_2 currentUser = FirebaseAuth.getInstance().f;
        y8.m_2 databaseQuery = y8.i_2.b().d("Users");
        y8.p_2 valueEventListener2 = new UserSearchListener(fragment, currentUser, query);
        databaseQuery.a(new d9.n0_2(databaseQuery.a, valueEventListener2, databaseQuery.d()));

    }

    @Override
    public View N(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        auth = FirebaseAuth.getInstance();

        // Runs before the views are looked up. When signed out, it opens SetupActivity and calls
        // finish on j(), but the rest of this method still runs.
        checkLoggedIn();
        animationView = (LottieAnimationView) view.findViewById(R.id.animationView);
        usersRecycler = view.findViewById(R.id.users_recycler);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.totalLayout);
        TextView totalUsers = (TextView) view.findViewById(R.id.totalUsers);

        // A single list instance is shared with the listeners, which clear and refill it in place.
        users = new ArrayList<>();

        // Swipe refresh and the first load are wired only for a signed-in user.
        if (auth.f != null) {
            refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryLight, R.color.colorAccent);
            refreshLayout.setOnRefreshListener(new CallbackAdapter(this));

            // Posted so it runs after the layout is attached rather than during inflation.
            refreshLayout.post(new androidx.emoji2.text.j_2(this));
        }
        return view;
    }

    @Override
    public void X() {
        super.X();
    }

    /**
     * Signed out: shows a toast, starts SetupActivity and finishes j(). Signed in: does nothing.
     */
    public final void checkLoggedIn() {
        if (auth.f == null) {
            Toast.makeText(m(), "Please create account or login", Toast.LENGTH_SHORT).show();
            t0(new Intent(j(), SetupActivity.class));
            j().finish();

        }
    }

    /**
     * Loads users ordered by "name", at most 100. The signed-in user and records without a uid are
     * left out.
     */
    public final void loadAllUsers() {
        // get current user
        f8.s_2 currentUser = FirebaseAuth.getInstance().f;

        // get all users except signed in user

        y8.m_2 databaseQuery = FirebaseQueryHelper.buildQuery(
                "Users",
                "name"
        );

        y8.p_2 valueEventListener1 = new y8.p_2() {
            @Override
            public void b(y8.a_2 dataSnapshot) {
                users.clear();
                for (y8.a_2 ds : dataSnapshot.c()) {
                    User user = h9.a_2.b(ds.e(), User.class);
                    // A null user or an empty uid is skipped, so the comparison below never sees a
                    // null uid.
                    if (TextUtils.isEmpty(user != null ? user.getUid() : null)) {
                        Log.e("USER_FRAGMENT", "onDataChange: ERROR CAUGHT ");
                        continue;
                    }
                    // The signed-in user never appears in their own list.
                    if (!user.getUid().equals(currentUser.U())) {
                        users.add(user);
                    }
                }
                // Both branches stop the spinner and re-enable swipe, which the search callbacks
                // disable.
                if (!users.isEmpty()) {
                    usersRecycler.setVisibility(View.VISIBLE);
                    animationView.setVisibility(View.GONE);
                    animationView.c();
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setEnabled(true);

                } else {
                    usersRecycler.setVisibility(View.GONE);
                    animationView.setVisibility(View.VISIBLE);
                    animationView.h();
                    refreshLayout.setEnabled(true);
                    refreshLayout.setRefreshing(false);
                }

                usersAdapter = new UserListAdapter(j(), j(),
                        users);

                usersRecycler.setAdapter(usersAdapter);
            }

            @Override
            public void a(y8.b_2 databaseError) {

            }

        };
        // limit the query to the last 100 entries
        if (databaseQuery.c.h()) {
            // A query that already carries a limit is rejected rather than having its limit
            // overwritten.
            throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
        }
        d9.m_2 path = databaseQuery.a;
        d9.i_2 params = databaseQuery.b;
        i9.j_2 qBuilder = databaseQuery.c.a();
        qBuilder.a = 100;
        qBuilder.b = 1;
        boolean ordered = databaseQuery.d;
        y8.m_2 limitedQuery = new y8.m_2(path, params, qBuilder, ordered);
        // The listener goes on limitedQuery, so databaseQuery itself stays without the 100-entry
        // limit.
        limitedQuery.a(new d9.n0_2(path, valueEventListener1,

                limitedQuery.d()));
    }


    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);
        // to show menu options in fragment
        n0(true);

    }

    @Override
    public void M(Menu menu, MenuInflater inflater) {
        // inflating menu
        inflater.inflate(R.menu.menu_user, menu);
        // hiding some menu

        menu.findItem(R.id.action_clean_notification).setVisible(false);
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_add_post, false, R.id.action_create_group_chat, false);
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_add_member, false, R.id.action_group_info, false);
        // search
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint("enter username or email");
        searchView.setOnQueryTextListener(new SearchView.l_2() {
            @Override
            public boolean a(String query) {
                // Whitespace-only text counts as empty and reloads the full list. Both callbacks
                // behave the same way.
                if (!TextUtils.isEmpty(query.trim())) {
                    // search for data
                    UserListFragment.searchUsers(UserListFragment.this, query);
                } else {
                    // empty query
                    loadAllUsers();
                }
                // Swipe refresh stays off while search results are shown, so a swipe cannot
                // replace them. loadAllUsers turns it back on.
                refreshLayout.setEnabled(false);
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean b(String query) {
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
    public boolean T(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            case R.id.action_logout: {
                // After sign-out, checkLoggedIn finds no user and redirects to SetupActivity.
                auth.f();
                checkLoggedIn();
                break;
            }

            case R.id.settings: {
                t0(new Intent(j(), SettingsActivity.class));
                break;
            }
        }

        // False is returned even for handled items.
        return false;
    }
}
