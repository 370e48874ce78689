/*
 * Shows a user's profile: header details and images from the Users node, and that user's posts
 * from the Posts node, both matched on the uid passed in the launching intent. onCreate reads the
 * theme preference, binds the views, attaches a live listener to the user record, checks sign-in
 * and then calls loadPosts. The user listener stores userName and imageUrl in fields, which the
 * avatar click later passes to ImageViewActivity. loadPosts and searchPosts each attach their own
 * Firebase listener to this user's posts. loadPosts shows a Lottie animation in place of an empty
 * list.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed2.PostsAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import androidx.appcompat.app.AppCompatActivity;

import gh.sammie.ghsyllabusapp.R;

import app.callbacks2.FirebaseQueryHelper;
import app.callbacks2.MenuVisibilityHelper;
import app.callbacks2.SnapshotValueHelper;
import app.callbacks2.UserProfileSearchListener;

import java.util.ArrayList;
import java.util.List;

import models.Post;


public class UsersProfileActivity extends AppCompatActivity {

    //Firebase
    public FirebaseAuth firebaseAuth;

    //views
    public Toolbar toolbar;
    public RecyclerView postsRecycler;
    public ImageView avatarView, coverView;
    public TextView nameView, emailView, phoneView;
    public LottieAnimationView animationView;

    //Posts
    public List<Post> posts;

    /**
     * Rebuilt on every posts update, wrapping the shared posts list.
     */
    public PostsAdapter adapter;
    /**
     * uid comes from the intent extra "uid" and drives both queries. The user listener fills
     * userName and imageUrl and the avatar click reads them, so they are null until the first user
     * snapshot arrives.
     */
    public String uid, userName, imageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //check if dark mode is enabled
        SharedPreferences prefs = this.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // Dark mode is read from the private "prefs" file and defaults to off. setTheme must run
        // before setContentView, or the inflated views keep the default theme.
        boolean preferMode = prefs.getBoolean("dark_theme", false);
        if (preferMode) {
            setTheme(R.style.DarkTheme);
        }
        setContentView(R.layout.activity_users_profile);

        firebaseAuth = FirebaseAuth.getInstance();
        //get user id from intent that was passed
        uid = getIntent().getStringExtra("uid");


        //change actionbar title
        toolbar = findViewById(R.id.toolbar);
       // Installing the toolbar as the support action bar first gives the getSupportActionBar
       // calls below an action bar to work on.
       setSupportActionBar(toolbar);
        toolbar.setTitle("Profile");
       getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
       getSupportActionBar().setElevation(7);
       getSupportActionBar().setDisplayHomeAsUpEnabled(true);//enable back button in actionbar

        //init views
        postsRecycler = findViewById(R.id.recyclerview_posts);
        avatarView = findViewById(R.id.avatarIv);
        coverView = findViewById(R.id.coverImage);
        nameView = findViewById(R.id.name_tv);
        emailView = findViewById(R.id.emailTv);
        phoneView = findViewById(R.id.phoneTv);
        animationView = findViewById(R.id.animationView);


        // The helper's query is narrowed to entries equal to this profile's uid.
        Query databasereference = FirebaseQueryHelper.buildQuery("Users", "uid").equalTo(uid);

        ValueEventListener userListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                //CHECK USER
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    //Get data
                    userName = SnapshotValueHelper.getChildString(ds, "name", new StringBuilder(String.valueOf(""))); //from usertable
                    String email = SnapshotValueHelper.getChildString(ds, "email", new StringBuilder(String.valueOf("")));
                    String phone = SnapshotValueHelper.getChildString(ds, "phone", new StringBuilder(String.valueOf("")));
                    // imageUrl and userName go into fields, not locals, because the click handler
                    // reads them later. If several children match, the last one wins.
                    imageUrl = SnapshotValueHelper.getChildString(ds, "image", new StringBuilder(String.valueOf("")));
                    String cover = SnapshotValueHelper.getChildString(ds, "cover", new StringBuilder(String.valueOf("")));

                    nameView.setText(userName);
                    emailView.setText(email);
                    phoneView.setText(phone);
                    // If Picasso throws while starting the load, the built-in face drawable is
                    // shown instead. A cover failure is ignored, and the cover view keeps whatever
                    // it showed.
                    try {
                        //if image is received then set
                        Picasso.get().load(imageUrl).into(avatarView, null);
                    } catch (Exception e) {
                        //if there is exception getting image  then set default
                        Picasso.get().load(R.drawable.ic_face).into(avatarView, null);
                    }
                    try {
                        //if image is received then set
                        Picasso.get().load(cover).into(coverView, null);
                    } catch (Exception e) {

                    }

                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // addValueEventListener keeps listening, so the header refreshes whenever the user record
        // changes.
        databasereference.addValueEventListener(userListener);

        // posts must exist before loadPosts, because its listener clears and refills this list.
        posts = new ArrayList<>();
        checkSignedIn();
        loadPosts();

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the avatar full screen with the caption "Profile " plus the name. Before
                // the first user snapshot both extras are null.
                Intent intent =new Intent(UsersProfileActivity.this, ImageViewActivity.class);
                intent.putExtra("imageUrl",imageUrl);
                intent.putExtra("imageDesc","Profile "+userName);
                startActivity(intent);
            }
        });


    }

    public final void loadPosts() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        //show newer posts first for this, we need to load from last
       layoutManager.setStackFromEnd(true);
        // Reverse layout with stack-from-end puts the last item of posts at the top and starts the
        // view there. For example, posts [p1, p2, p3] displays as p3, p2, p1.
        layoutManager.setReverseLayout(true);
        //set layout to recyclerview
        postsRecycler.setLayoutManager(layoutManager);

        Query query =FirebaseDatabase.getInstance().getReference("Posts");
        // keepSynced keeps the whole Posts node in the local cache, not only this user's posts, so
        // it stays current even with no listener attached.
        query.keepSynced(true);

        //get all data from this reference
        Query postQuery = query.orderByChild("uid").equalTo(uid);
        ValueEventListener postsListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first stops repeated snapshots from duplicating posts.
                posts.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        //get data
                        Post modelPost = ds.getValue(Post.class);
                        //add to list
                        posts.add(modelPost);

                    }
                    //check if no post
                if (!posts.isEmpty()) {
                    //posts found
                    postsRecycler.setVisibility(View.VISIBLE);
                    animationView.setVisibility(View.GONE);
                    animationView.cancelAnimation();

                }else {
                    //no post show no post theme
                    postsRecycler.setVisibility(View.GONE);
                    // With no posts the list is hidden and the placeholder animation plays. When
                    // posts exist, the branch above reverses this and stops the animation.
                    animationView.setVisibility(View.VISIBLE);
                    animationView.playAnimation();
                }

                    //adapter
                    adapter = new PostsAdapter(UsersProfileActivity.this, posts);
                    //set this adapter lastly to recyler view
                    postsRecycler.setAdapter(adapter);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // The list keeps its last contents, and only the error message is shown.
                Toast.makeText(UsersProfileActivity.this, new StringBuilder(String.valueOf("")).append(databaseError.getMessage()).toString(), Toast.LENGTH_SHORT).show();
            }
        };
        postQuery.addValueEventListener(postsListener);

    }

    /**
     * Static, and takes the activity explicitly. It resets the layout manager the same way
     * loadPosts does, then attaches a UserProfileSearchListener to this user's posts. That
     * listener receives searchQuery and does the matching. Each call adds one more listener.
     */
    public static void searchPosts(UsersProfileActivity activity, final String searchQuery) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        //show newer posts first for this, we need to load from last
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        //set layout to recyclerview
        activity.postsRecycler.setLayoutManager(layoutManager);
        //get all data from this reference
        Query query  = FirebaseDatabase.getInstance().getReference("Posts").orderByChild("uid").equalTo(activity.uid);
        UserProfileSearchListener searchListener = new UserProfileSearchListener(activity, searchQuery);
        query.addValueEventListener(searchListener);


    }
    /**
     * With no signed-in user, this shows a toast, opens SetupActivity and finishes this activity.
     * With a signed-in user it does nothing.
     */
    public final void checkSignedIn() {
        if (firebaseAuth.getCurrentUser() == null) {
            Toast.makeText(this, "please create account or login", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, SetupActivity.class));
            finish();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //inflating menu
        getMenuInflater().inflate(R.menu.menu_user, menu);
        //searchview to search
        MenuItem menuItem = menu.findItem(R.id.action_search);
        // The SearchView is the search item's action view. Its listener runs searchPosts for
        // non-empty text and loadPosts for empty text, both on submit and on every change.
        SearchView searchView = (SearchView) menuItem.getActionView();
        //search listener
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                //if search query is not empty then search
                if (!TextUtils.isEmpty(query)) {
                    //search text contain text, search it
                    searchPosts(UsersProfileActivity.this, query);
                } else {
                    //search text empty, get all data
                    loadPosts();
                }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                //if search query is not empty then search
                if (!TextUtils.isEmpty(newText)) {
                    //search text contain text, search it
                    searchPosts(UsersProfileActivity.this, newText);
                } else {
                    //search text empty, get all data
                    loadPosts();
                }
                return false;
            }
        });


        // hide some menu items which are not needed here
        // hide search
        menu.findItem(R.id.action_search).setVisible(false);
        //hide add post icon from here
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_add_post, false,
                R.id.action_add_member, false);
        //hide group chat options
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_group_info, false,
                R.id.action_create_group_chat, false);
        //hide clean notification and logout options
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_clean_notification, false,
                R.id.action_logout, false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        onBackPressed();
        return super.onNavigateUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // After signOut, getCurrentUser returns null, so checkSignedIn redirects to SetupActivity
        // and finishes.
        if (id == R.id.action_logout) {
            firebaseAuth.signOut();
            checkSignedIn();
        }
        return super.onOptionsItemSelected(item);
    }
}
