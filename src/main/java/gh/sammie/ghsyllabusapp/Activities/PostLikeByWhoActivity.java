/*
 * Shows which users liked one post. The post id comes from the "postId" intent extra and is used
 * to listen on that post's child of the Likes node. On every change the shared user list is
 * cleared, and each child key is taken as a user id. That id is then looked up once in the Users
 * node, and the result goes to a PostLikesLoadListener that holds this activity. The saved
 * dark-theme preference is applied before the layout is inflated.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import app.feed2.UserListAdapter;

import models.User;

import app.callbacks2.PostLikesLoadListener;

public class PostLikeByWhoActivity extends AppCompatActivity {

    public String aPostId;
    public Toolbar mToolbar;
    public RecyclerView mRecyclerView;

    /**
     * Cleared at the start of every Likes update, before any Users lookup for that update starts,
     * so users from earlier snapshots do not stay in the list.
     */
    public List<User> mUserList;
    public UserListAdapter mUserListAdapter;
    public FirebaseAuth aAuth;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Retrieve Theme from sharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("prefs", 0);
        boolean darkTheme = sharedPreferences.getBoolean("dark_theme", false);
        // setTheme has to run before setContentView or the inflated views keep the default theme;
        // a missing "dark_theme" key reads as false, which keeps the light theme.
        if (darkTheme) {
            setTheme(R.style.DarkTheme);
        }
        setContentView(R.layout.activity_post_like_by_who);


        //Initialize Auth
        aAuth = FirebaseAuth.getInstance();

        //Get Id of the Post from Intent
        Intent intent = getIntent();
        // Used below as the child path under Likes, so the listener watches only this post's
        // likes.
        aPostId = intent.getStringExtra("postId");

        mUserList = new ArrayList<>();

        //Initialize Views
        mToolbar = findViewById(R.id.toolbar);
        mRecyclerView = findViewById(R.id.recycler_view);
        LottieAnimationView mLottieAnimationView = findViewById(R.id.animationView);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Post Likes By");
        getSupportActionBar().setSubtitle(aAuth.getCurrentUser().getEmail());
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        /*
        Get Likes of each post from the Likes Node of Firebase
         */
        final Query mQuery = FirebaseDatabase.getInstance().getReference("Likes").child(aPostId);
        // A persistent listener fires once with the current data and again on every later change,
        // so the list is rebuilt whenever a like is added or removed.
        mQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                /*
                Each child key of the post's Likes node is the id of a user who liked it
                 */

                mUserList.clear();

                for (DataSnapshot snapshot: dataSnapshot.getChildren()) {

                    String userId = "" + snapshot.getKey();

                    // One Users query is issued per liker; a post with three child keys under
                    // Likes starts three separate lookups.
                    printLikes(userId);

                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    /**
     * Starts an asynchronous one-shot lookup for a single liker and returns at once; the matching
     * user data arrives later in PostLikesLoadListener.
     */
    private void printLikes(String mAnUserId) {


        /* Look up the user whose uid equals the given User ID
         */
        String jsona = mAnUserId;

        // Filters Users children by their uid field rather than by key, so the snapshot can hold
        // zero, one or several matching children.
        Query jsonQuery = FirebaseDatabase.getInstance().getReference("Users")
                .orderByChild("uid").equalTo(jsona);

        // Read once: the Likes listener clears the list and looks each liker up again.
        jsonQuery.addListenerForSingleValueEvent(new PostLikesLoadListener(this));

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
