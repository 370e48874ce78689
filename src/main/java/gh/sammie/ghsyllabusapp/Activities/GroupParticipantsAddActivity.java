/*
 * Lets a user browse or search app users to add to a group. onCreate reads the group id and
 * attaches a live listener to that group's record, giving it the synced Groups reference. The
 * search box in the options menu then attaches, through usersListener, either a full-load listener
 * or a search listener on Users, depending on whether the text is blank. onDestroy detaches the
 * group listener and tells usersListener to remove its listener.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;

import app.feed2.ParticipantsAdapter;

import models.User;

import app.callbacks2.GroupParticipantsLoadListener;
import app.callbacks2.GroupParticipantAddListener;
import app.callbacks2.GroupParticipantSearchListener;
import app.callbacks2.MenuVisibilityHelper;

import app.admin.callbacks.FirebaseQueryFactory;
import helpers.ActiveListener;

public class GroupParticipantsAddActivity extends AppCompatActivity {
    // View
    public Toolbar toolbar;
    public RecyclerView userRecycler;
    public LottieAnimationView animationView;

    // variables
    public String groupId,searchQuery;
    public String myGroupRole;
    public FirebaseAuth auth;
    public ArrayList<User> users;
    public ParticipantsAdapter userAdapter;

    public SearchView searchView;

    /**
     * Kept alongside groupListener so that onDestroy removes the listener from the exact filtered
     * query it was added to.
     */
    private Query groupListenerQuery;
    private ValueEventListener groupListener;
    private final ActiveListener usersListener = new ActiveListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences pref = getSharedPreferences("prefs", MODE_PRIVATE);
        boolean darkTheme = pref.getBoolean("dark_theme",false);
        if (darkTheme){
            setTheme(R.style.DarkTheme);
        }
        setContentView(R.layout.activity_group_participants_add);

        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");

        auth = FirebaseAuth.getInstance();

        users = new ArrayList<>();

        //init view
        toolbar = findViewById(R.id.toolbar);
        userRecycler = findViewById(R.id.userRv);
        animationView = findViewById(R.id.animationView);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Handed to GroupParticipantAddListener; keepSynced keeps the Groups node cached and
        // refreshed locally.
        final DatabaseReference groupQuery= FirebaseDatabase.getInstance().getReference("Groups");
        groupQuery.keepSynced(true);

        Query queryAssignee = FirebaseQueryFactory.createBookQuery("Groups", true, "groupId");
        // equalTo returns a new Query and leaves the old one unchanged, so the result must be
        // reassigned for the filter to apply.
        queryAssignee = queryAssignee.equalTo(groupId);
        groupListenerQuery = queryAssignee;
        groupListener = new GroupParticipantAddListener(this, groupQuery);
        queryAssignee.addValueEventListener(groupListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //inflate menu
        getMenuInflater().inflate(R.menu.menu_user,menu);

        MenuItem addPostItem = menu.findItem(R.id.action_add_post);
        addPostItem.setVisible(false);

        // Hides menu entries used by other screens and leaves the search action visible.
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_create_group_chat, false, R.id.action_add_member, false);

        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_logout, false, R.id.settings, false);

        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_group_info, false, R.id.action_clean_notification, false);
        //search View
        final MenuItem item = menu.findItem(R.id.action_search);
        searchView =  (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Text that is only whitespace counts as empty after trim and restores the full
                // user list; returning false lets SearchView carry out its default submit
                // handling.
                if(!TextUtils.isEmpty(query.trim())){
                    //search text contains text
                    searchUsers(GroupParticipantsAddActivity.this, query);
                }else {
                    //search text empty
                    loadAllUsers(GroupParticipantsAddActivity.this);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Runs on every keystroke, so each edit attaches a new Users listener that uses
                // the current text.
                if(!TextUtils.isEmpty(query.trim())){
                    //search text contains text
                    searchUsers(GroupParticipantsAddActivity.this, query);
                }else {
                    //search text empty
                    loadAllUsers(GroupParticipantsAddActivity.this);
                }
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each call attaches a persistent listener to Users, replacing the previously attached one.
     */
    public static void loadAllUsers(GroupParticipantsAddActivity activity){
        final DatabaseReference dbQuery = FirebaseDatabase.getInstance().getReference("Users");
        // keepSynced is set here but not in searchUsers, even though both attach to the same Users
        // reference.
        dbQuery.keepSynced(true);
        activity.usersListener.attach(dbQuery, new GroupParticipantsLoadListener(activity));
    }

    public static void searchUsers(GroupParticipantsAddActivity activity, final String query){
        final DatabaseReference dbQuery = FirebaseDatabase.getInstance().getReference("Users");

        // The listener receives the raw, untrimmed query text; any matching is done inside
        // GroupParticipantSearchListener.
        activity.usersListener.attach(dbQuery, new GroupParticipantSearchListener(activity, query));
    }

    @Override
    protected void onDestroy() {
        // groupListener is cleared after removal, so a repeated call does not try to remove it
        // again.
        if (groupListener != null) {
            groupListenerQuery.removeEventListener(groupListener);
            groupListener = null;
        }
        usersListener.remove();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Close searchView if not iconified, else call super
        if (searchView != null && !searchView.isIconified()) {
            searchView.setIconified(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

}
