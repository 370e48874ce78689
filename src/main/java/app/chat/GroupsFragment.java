package app.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.o_2;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;

import app.admin.callbacks.SyncedReferenceFactory;
import app.callbacks2.MenuVisibilityHelper;
import app.feed2.GroupChatsAdapter;
import app.models.GroupChat;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.Activities.CreateGroupActivity;
import gh.sammie.ghsyllabusapp.Activities.JoinGroupActivity;
import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;
import gh.sammie.ghsyllabusapp.Activities.SetupActivity;

import java.util.ArrayList;

/**
 * Lists the groups the current user takes part in and searches them by title. An empty result
 * shows the animation in place of the list.
 */
public class GroupsFragment extends o_2 {

    public static final int NO_QUERY_VALUE = 0;
    public ExtendedFloatingActionButton joinGroupFab, createGroupFab;
    public FirebaseAuth auth;
    public LottieAnimationView animationView;
    public RecyclerView groupRecyclerView;
    public GroupChatsAdapter adapter;
    public ArrayList<GroupChat> groups;

    public GroupsFragment() {
        // Required empty public constructor
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup parent,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_chats, parent, false);
        auth = FirebaseAuth.getInstance();

        animationView = view.findViewById(R.id.animationView);
        groupRecyclerView = view.findViewById(R.id.recycler_group);
        joinGroupFab = view.findViewById(R.id.joinGroupfab);
        createGroupFab = view.findViewById(R.id.createGroup);

        // The Handler is bound to the thread that runs N. The two l() calls happen 1500 ms after
        // the view is built.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                joinGroupFab.l();
                createGroupFab.l();
            }
        }, 1500);

        // Makes groups non-null before any listener or search touches it.
        groups = new ArrayList<>();
        // This runs before the auth.f check, so when auth.f is null the screen is left and
        // loadGroups is skipped.
        requireLogin();

        if (auth.f != null){
            loadGroups();
        }

        joinGroupFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                t0(
                        new Intent(j(),
                                JoinGroupActivity.class)
                );
            }
        });

        createGroupFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                t0(
                        new Intent(
                                j(),
                                CreateGroupActivity.class
                        )
                );
            }
        });

        return view;
    }

    /**
     * Called from N and after logout in T. It does nothing while auth.f is non-null.
     */
    public final void requireLogin(){
        if (auth.f == null){
            Toast.makeText(m(), "please create account or login", Toast.LENGTH_SHORT).show();
            t0(new Intent(j(), SetupActivity.class));
            j().finish();
        }
    }

    /**
     * Each call replaces groups and registers another listener on "Groups". Every change to any
     * group rebuilds the whole list and its adapter.
     */
    public final void loadGroups(){
        groups = new ArrayList<>();
        y8.m_2 ref
                = SyncedReferenceFactory.getSyncedReference(
                        "Groups", true
        );

        // register a value listener on the groups reference
        ref.a(new d9.n0_2(ref.a, new y8.p_2() {
            @Override
            public void b(y8.a_2 snapshot) {
                // A later snapshot replaces the earlier result instead of appending to it.
                groups.clear();

                for (y8.a_2 children : snapshot.c()){
                    y8.f_2 childRef = children.b;
                    l9.i_2 childNode = children.a;
                    y8.a_2 participants = new y8.a_2(
                            childRef.l("Participants"),
                            l9.i_2.f(
                                    childNode.q.p(new d9.i_2("Participants")))
                    );

                    // keep only groups the current user takes part in
                    if (participants.a(auth.d()).b()){
                        GroupChat group = h9.a_2.b(childNode.q.getValue(), GroupChat.class);
                        groups.add(group);
                    }
                }

                // After each update exactly one of the list and the animation is visible.
                if (!groups.isEmpty()) {
                    groupRecyclerView.setVisibility(View.VISIBLE);
                    animationView.setVisibility(View.GONE);
                    animationView.c();

                } else {
                    groupRecyclerView.setVisibility(View.GONE);
                    animationView.setVisibility(View.VISIBLE);
                    animationView.h();
                }
                // A fresh adapter is set on every callback, sharing the groups list.
                adapter = new GroupChatsAdapter(j(), groups);
                groupRecyclerView.setAdapter(adapter);
            }

            // Errors leave the list and animation as they were.
            @Override
            public void a(y8.b_2 error) {
                // do nothing
            }
        }, ref.d()));
    }

    @Override
    public void L(final Bundle savedInstanceState) {
        super.L(savedInstanceState);
        n0(true);
    }

    @Override
    public void M(final Menu menu, final MenuInflater inflater) {
        // menu_user holds more items than this screen uses, so the lines below hide them.
        inflater.inflate(R.menu.menu_user, menu);
        // hide notification option
        menu.findItem(R.id.action_clean_notification).setVisible(false);
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_add_post, false, R.id.action_add_member, false);
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_group_info, false, R.id.action_logout, false);

        // SearchView
        MenuItem item = menu.findItem(R.id.action_search);

        // This assumes action_search's action view is an androidx SearchView. Any other type
        // throws ClassCastException.
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint("Search for your groups");

        // Both callbacks follow one rule. Empty or whitespace-only text reloads all groups, and
        // other text filters by title. Returning false leaves default handling to the SearchView.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean a(final String s) {
                // s.trim() requires s to be non-null.
                if (!TextUtils.isEmpty(s.trim())) {
                    // search text contains text, search it
                    searchGroups(GroupsFragment.this, s);
                } else {
                    loadGroups();
                }
                return false;
            }

            @Override
            public boolean b(final String s) {

                if (!TextUtils.isEmpty(s.trim())) {
                    // search text contains text, search it
                    searchGroups(GroupsFragment.this, s);
                } else {
                    // search text empty, get all groups
                    loadGroups();
                }
                return false;
            }
        });

    }

    /**
     * The query is matched untrimmed, so " math" only matches titles that contain the leading
     * space.
     */
    public static void searchGroups(final GroupsFragment fragment, final String query) {
        // A new list keeps the current adapter's items unchanged until the search result sets a
        // new adapter.
        fragment.groups = new ArrayList<>();
        y8.m_2 db
                = SyncedReferenceFactory.getSyncedReference("Groups",true);
        db.a(new d9.n0_2(db.a, new GroupSearchListener(fragment, query), db.d()));
    }

    @Override
    public boolean T(final MenuItem item) {
        // get item id
        int id = item.getItemId();
        // requireLogin checks auth.f again after auth.f(), and only leaves the screen if it is now
        // null.
        if (id == R.id.action_logout){
            auth.f();
            requireLogin();
        }
        if (id == R.id.settings){
            t0(new Intent(j(), SettingsActivity.class));
        }
        if (id == R.id.action_create_group_chat){
            t0(
                    new Intent(j(), CreateGroupActivity.class)
            );

        }



        // Returns false for every item, including those handled above.
        return false;
    }
}
