/*
 * Shows the groups the signed-in user participates in, and lets the user filter them by title
 * through a SearchView in the options menu. Both the full load and the search attach a value
 * listener on the "Groups" reference through one shared ActiveListener. Each event clears and
 * refills the public groups list, then swaps the RecyclerView and the empty-state animation.
 * GroupSearchListener writes to the same public fields, so the list, adapter and views are shared
 * state between the two classes. When there is no signed-in user, the fragment sends the user to
 * setup and finishes the host activity before anything loads.
 */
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import app.admin.callbacks.SyncedReferenceFactory;
import app.callbacks2.MenuVisibilityHelper;
import app.feed2.GroupChatsAdapter;
import models.GroupChat;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.Activities.CreateGroupActivity;
import gh.sammie.ghsyllabusapp.Activities.JoinGroupActivity;
import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;
import gh.sammie.ghsyllabusapp.Activities.SetupActivity;

import java.util.ArrayList;
import helpers.ActiveListener;

public class GroupsFragment extends Fragment {

    public static final int NO_QUERY_VALUE = 0;
    public ExtendedFloatingActionButton joinGroupFab, createGroupFab;
    public FirebaseAuth auth;
    public LottieAnimationView animationView;
    public RecyclerView groupRecyclerView;
    public GroupChatsAdapter adapter;
    /**
     * Public so that GroupSearchListener and the static searchGroups can replace and refill it.
     */
    public ArrayList<GroupChat> groups;
    /**
     * Shared by loadGroups and searchGroups, so the full list and the filtered list go through one
     * holder that is released in onDestroyView.
     */
    private final ActiveListener groupsListener = new ActiveListener();

    public GroupsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_chats, parent, false);
        auth = FirebaseAuth.getInstance();

        animationView = view.findViewById(R.id.animationView);
        groupRecyclerView = view.findViewById(R.id.recycler_group);
        joinGroupFab = view.findViewById(R.id.joinGroupfab);
        createGroupFab = view.findViewById(R.id.createGroup);

        // After 1.5 s both extended FABs are collapsed with shrink(). The no-argument Handler
        // posts to the thread's looper, here the main thread that runs onCreateView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                joinGroupFab.shrink();
                createGroupFab.shrink();
            }
        }, 1500);

        groups = new ArrayList<>();
        // requireLogin does not end this method, so the check below is still needed to keep
        // loadGroups from running, since it reads auth.getUid(), when no user is signed in.
        requireLogin();

        if (auth.getCurrentUser() != null){
            loadGroups();
        }

        joinGroupFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                startActivity(
                        new Intent(getActivity(),
                                JoinGroupActivity.class)
                );
            }
        });

        createGroupFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                startActivity(
                        new Intent(
                                getActivity(),
                                CreateGroupActivity.class
                        )
                );
            }
        });

        return view;
    }

    /**
     * When no user is signed in, it shows a toast, opens SetupActivity and finishes the host
     * activity. Otherwise it does nothing. It is also called after sign-out from the options menu.
     */
    public final void requireLogin(){
        if (auth.getCurrentUser() == null){
            Toast.makeText(getContext(), "please create account or login", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getActivity(), SetupActivity.class));
            getActivity().finish();
        }
    }

    /**
     * Each call replaces groups and the listener on "Groups". Every change to any
     * group rebuilds the whole list and its adapter.
     */
    public final void loadGroups(){
        groups = new ArrayList<>();
        Query ref
                = SyncedReferenceFactory.getSyncedReference(
                        "Groups", true
        );

        // register a value listener on the groups reference
        groupsListener.attach(ref, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Reads the groups field when the event arrives, so a list replaced by a later
                // call is the one refilled.
                groups.clear();

                for (DataSnapshot children : snapshot.getChildren()){
                    DataSnapshot participants = children.child("Participants");

                    // keep only groups the current user takes part in
                    if (participants.child(auth.getUid()).exists()){
                        GroupChat group = children.getValue(GroupChat.class);
                        groups.add(group);
                    }
                }

                // A non-empty result shows the list and stops the animation. An empty result, such
                // as a user in no groups, hides the list and plays the animation.
                if (!groups.isEmpty()) {
                    groupRecyclerView.setVisibility(View.VISIBLE);
                    animationView.setVisibility(View.GONE);
                    animationView.cancelAnimation();

                } else {
                    groupRecyclerView.setVisibility(View.GONE);
                    animationView.setVisibility(View.VISIBLE);
                    animationView.playAnimation();
                }
                adapter = new GroupChatsAdapter(getActivity(), groups);
                groupRecyclerView.setAdapter(adapter);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // do nothing
            }
        });
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is not called, and the SearchView never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        // The callbacks attached through groupsListener write to groupRecyclerView and
        // animationView, which belong to the view being destroyed here.
        groupsListener.remove();
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_user, menu);
        // hide notification option
        menu.findItem(R.id.action_clean_notification).setVisible(false);
        // Each menu id is passed with the visibility flag false.
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_add_post, false, R.id.action_add_member, false);
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_group_info, false, R.id.action_logout, false);

        // SearchView
        MenuItem item = menu.findItem(R.id.action_search);

        // The action view of action_search is cast to the AndroidX SearchView, so the menu must
        // declare that class for this cast to succeed.
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint("Search for your groups");

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String s) {
                // Text made only of spaces counts as empty after trim, so it reloads the full list
                // rather than searching for blanks.
                if (!TextUtils.isEmpty(s.trim())) {
                    // search text contains text, search it
                    searchGroups(GroupsFragment.this, s);
                } else {
                    loadGroups();
                }
                // Returning false lets the SearchView carry out its default handling as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String s) {

                // Runs on every keystroke, so each change attaches a fresh listener with the new
                // text.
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
     * Static, but it reaches the private groupsListener because it sits in the same class. The
     * match itself happens in GroupSearchListener when data arrives.
     */
    public static void searchGroups(final GroupsFragment fragment, final String query) {
        fragment.groups = new ArrayList<>();
        Query db
                = SyncedReferenceFactory.getSyncedReference("Groups",true);
        fragment.groupsListener.attach(db, new GroupSearchListener(fragment, query));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // get item id
        int id = item.getItemId();
        // Signing out and then calling requireLogin sends the user to SetupActivity at once.
        if (id == R.id.action_logout){
            auth.signOut();
            requireLogin();
        }
        if (id == R.id.settings){
            startActivity(new Intent(getActivity(), SettingsActivity.class));
        }
        if (id == R.id.action_create_group_chat){
            startActivity(
                    new Intent(getActivity(), CreateGroupActivity.class)
            );

        }



        // Always false, so the item is also passed on to any other handlers.
        return false;
    }
}
