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
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed2.PostAdapter;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;
import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;
import gh.sammie.ghsyllabusapp.Activities.SetupActivity;
import gh.sammie.ghsyllabusapp.R;

import app.callbacks2.MenuVisibilityHelper;
import java.util.ArrayList;
import java.util.List;
import models.Post;
import helpers.ActiveListener;

/**
 * Forum tab that lists posts from "Posts" and filters them through the search menu item. Users who
 * are not signed in are sent to the setup screen.
 */
public class ForumFragment extends Fragment {

    // this to get the Latest posts first
    public LinearLayoutManager layoutManager;
    // RecyclerViews for posts
    public RecyclerView postList;
    // List for posts
    public List<Post> posts;
    // Fab button to add post
    public ExtendedFloatingActionButton addButton;
    // Adapter
    public PostAdapter postAdapter;
    public static final int defaultValue = 0;
    public FirebaseAuth auth;
    public ProgressBar progressBar;
    public LottieAnimationView animationView;
    // the listener currently feeding the list, from loadPosts or searchPosts
    private final ActiveListener postsListener = new ActiveListener();

    /**
     * "Posts" is kept synced as soon as the fragment is constructed, before any view exists.
     */
    public ForumFragment() {
        Query query = FirebaseDatabase.getInstance().getReference("Posts");
        query.keepSynced(true);
    }

    /**
     * Each call replaces the registration on the whole "Posts" node. Matching is done on the client
     * in SearchResultCallback.
     */
    public static void searchPosts(final ForumFragment fragment, final String str) {

        // Get a reference to the "Posts" node in the Firebase Realtime Database
        Query query = FirebaseDatabase.getInstance().getReference("Posts");
        query.keepSynced(true);
        // Add a listener to the query to retrieve the data
        fragment.postsListener.attach(query, new SearchResultCallback(fragment, str));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_forum, container, false);
        // Init
        auth = FirebaseAuth.getInstance();
        // checkLogin does not stop this method. Without a user, setup is started and the activity
        // finished, but the views below are still bound.
        checkLogin();


        // init
        animationView = view.findViewById(R.id.animationView);
        addButton = view.findViewById(R.id.fab);
        postList = view.findViewById(R.id.postRecyclerView);
        progressBar = view.findViewById(R.id.mProgressBarLoad);
        //init posts
        layoutManager = new LinearLayoutManager(getActivity());
        // With stackFromEnd and reverseLayout together, the last item of posts is drawn at the
        // top.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        // Setting layout to the recyclerView
        postList.setLayoutManager(layoutManager);
        // The RecyclerView's own size does not change with its content, so adapter updates skip a
        // full relayout.
        postList.setHasFixedSize(true);

        // init Post list
        posts = new ArrayList<>();
        // Loading is skipped when no user is signed in, since checkLogin lets this method
        // continue.
        if (auth.getCurrentUser() != null) {
            //show Posts
            loadPosts();
        }

        // 1500 ms after the view is created, the extended button shrinks to its icon.
        new Handler().postDelayed(new Runnable() // shrink the extended floating action button after a delay
        {
            @Override
            public void run() {
                addButton.shrink();
            }
        }, 1500);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getActivity(), AddPostActivity.class));

            }
        });

        return view;
    }

    public final void checkLogin() {
        if (auth.getCurrentUser() == null) {
            // User is not logged in, go to the setup screen
            Toast.makeText(getContext(), "please create account or login", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getActivity(), SetupActivity.class));
            getActivity().finish();
        }
    }

    public final void loadPosts() {
        // Stays visible until the first data callback hides it.
        progressBar.setVisibility(View.VISIBLE);

        // Query the Firebase Realtime Database to retrieve the posts
        Query query = FirebaseDatabase.getInstance().getReference().child("Posts").limitToLast(100);
        // limit(100) caps the number of posts read at 100.
        query.keepSynced(true);
        // Add a listener to the query to retrieve the data
        postsListener.attach(query, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot ds) {
                // Each data change rebuilds the list from scratch.
                posts.clear();
                for (DataSnapshot child : ds.getChildren()) {
                    Post post = child.getValue(Post.class);
                    posts.add(post);
                    progressBar.setVisibility(View.GONE);
                }
                if (posts.isEmpty()) {
                    postList.setVisibility(View.GONE);
                    animationView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    animationView.playAnimation();
                } else {
                    postList.setVisibility(View.VISIBLE);
                    animationView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    animationView.cancelAnimation();
                }
                postAdapter = new PostAdapter(getActivity(), getActivity(), posts);
                postList.setAdapter(postAdapter);
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // The "" + prefix shows a null message as "null".
                Toast.makeText(getActivity(), "" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        postsListener.remove();
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // inflate menu
        inflater.inflate(R.menu.menu_user, menu);

        // hiding some menu option
        menu.findItem(R.id.action_create_group_chat).setVisible(false);
        // menu_user is shared with chat screens, so items that do not apply here are hidden.
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_add_member, false, R.id.action_group_info, false);
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_clean_notification, false, R.id.action_add_post, false);
        menu.findItem(R.id.action_logout).setVisible(false);


        // search
        MenuItem item = menu.findItem(R.id.action_search);
        // The menu XML must declare the androidx SearchView as this item's action view, or this
        // cast throws.
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint("Search for more post");

        // search listener
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // called when user click on search button
                if (!TextUtils.isEmpty(s)) {
                    // Submit and every keystroke both search, and empty text reloads the full
                    // list.
                    searchPosts(ForumFragment.this, s);
                } else {
                    loadPosts(); // if search text is empty then we load all post again
                }
                // Returning false lets SearchView run its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // called when user press any letter
                if (!TextUtils.isEmpty(s)) {
                    searchPosts(ForumFragment.this, s);
                } else {
                    loadPosts(); // if search text is empty then we load all post again
                }
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // get item id;
        int id = item.getItemId();
        if (id == R.id.action_logout) {
            auth.signOut();
            // action_logout is hidden in onCreateOptionsMenu. If it is shown, signing out first
            // makes checkLogin send the user to setup.
            checkLogin();
        } else if (id == R.id.action_add_post) {
            startActivity(new Intent(getActivity(), AddPostActivity.class));
        } else if (id == R.id.settings) {
            startActivity(new Intent(getActivity(), SettingsActivity.class));

        }
        // Returns false for every item, so other handlers can still process the selection.
        return false;
    }
}
