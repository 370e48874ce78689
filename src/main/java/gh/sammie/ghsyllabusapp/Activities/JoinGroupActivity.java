/*
 * Lists every group so the user can pick one to join, with a search box that narrows the list.
 * onCreate sets up the toolbar and calls loadGroups, which rebuilds the groups list and adapter
 * from each snapshot of the Groups node. Typing in the search box instead attaches a
 * JoinGroupSearchListener through the same groupsListener, and clearing the text calls loadGroups
 * again. onDestroy tells groupsListener to remove its listener.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;

import app.feed2.GroupsAdapter;

import models.Group;

import app.callbacks2.JoinGroupSearchListener;
import app.callbacks2.MenuVisibilityHelper;

import app.admin.callbacks.SyncedReferenceFactory;
import helpers.ActiveListener;

public class JoinGroupActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public RecyclerView groupRecycler;
    public SearchView searchView;
    public static final int DEFAULT_CODE = 0;
    /**
     * Filled by loadGroups and handed to GroupsAdapter; the same list object is cleared and
     * refilled on each update.
     */
    public ArrayList<Group> groups;
    public GroupsAdapter groupAdapter;
    public LottieAnimationView emptyAnimation;
    private final ActiveListener groupsListener = new ActiveListener();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences pref = getSharedPreferences("prefs", MODE_PRIVATE);
        boolean darkTheme = pref.getBoolean("dark_theme",false);
        if (darkTheme){
            setTheme(R.style.DarkTheme);
        }
        setContentView(R.layout.activity_join_group);

        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Initialize Groups list
        groups = new ArrayList<>();

        //init view
        toolbar = findViewById(R.id.toolbar);
        groupRecycler = findViewById(R.id.groupRv);
        emptyAnimation = findViewById(R.id.animationView);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("All Groups");

        loadGroups();
    }
    public final void loadGroups(){

        // The Groups node comes from SyncedReferenceFactory and is read with no filter, so every
        // child is listed.
        Query groupsQuery = SyncedReferenceFactory.getSyncedReference("Groups", true);

        // Attach a listener to read the data at the groups reference
        groupsListener.attach(groupsQuery, new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Clearing first makes each snapshot replace the list rather than add to
                        // it; without this, every update would duplicate the groups already shown.
                        groups.clear();

                        for (DataSnapshot ds : dataSnapshot.getChildren()){
                            // Each direct child of Groups becomes one entry, in snapshot order.
                            Group group = ds.getValue(Group.class);

                            groups.add(group);
                        }

                        // With at least one group, the list is shown and the empty animation is
                        // hidden and stopped; with none, the list is hidden and the animation
                        // plays.
                        if (!groups.isEmpty()){
                            groupRecycler.setVisibility(View.VISIBLE);
                            emptyAnimation.setVisibility(View.GONE);
                            emptyAnimation.cancelAnimation();

                        }else {
                            groupRecycler.setVisibility(View.GONE);
                            emptyAnimation.setVisibility(View.VISIBLE);
                            emptyAnimation.playAnimation();

                        }
                        // Setup and set adapter
                        groupAdapter = new GroupsAdapter(JoinGroupActivity.this,JoinGroupActivity.this,groups);
                        groupRecycler.setAdapter(groupAdapter);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // Shows the database error message and leaves the current list as it was.
                        Toast.makeText(JoinGroupActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                });

    }
    /**
     * Each call adds a new persistent listener on Groups. It replaces the listener added by
     * earlier calls or by loadGroups.
     */
    public static void searchGroups (JoinGroupActivity activity, String query) {
        final DatabaseReference groupQuery = FirebaseDatabase.getInstance().getReference("Groups");
        // Unlike loadGroups, this builds the reference directly and sets keepSynced itself.
        groupQuery.keepSynced(true);

        // The query text goes to JoinGroupSearchListener unchanged, and the filtering is done
        // there.
        activity.groupsListener.attach(groupQuery, new JoinGroupSearchListener(activity, query));
    }
    @Override
    protected void onDestroy() {
        groupsListener.remove();
        super.onDestroy();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //inflate menu
        getMenuInflater().inflate(R.menu.menu_user,menu);
        //hide or show items
        MenuItem addPostItem = menu.findItem(R.id.action_add_post);
        addPostItem.setVisible(false);

        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_create_group_chat, false, R.id.action_add_member, false);

        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_logout, false, R.id.settings, false);

        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_group_info, false, R.id.action_clean_notification, false);
        //search View
        final MenuItem item = menu.findItem(R.id.action_search);
        searchView =  (SearchView) item.getActionView();
        searchView.setQueryHint("Search for a groups to join");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Text that is only whitespace counts as empty and reloads every group; returning
                // false lets SearchView run its default submit behaviour.
                if(!TextUtils.isEmpty(query.trim())){
                    //search text contains text
                    searchGroups(JoinGroupActivity.this,query);
                }else {
                    //search text empty
                    loadGroups();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Fires on each keystroke, so every edit attaches a new listener through
                // groupsListener.
                if(!TextUtils.isEmpty(query.trim())){
                    //search text contains text
                    searchGroups(JoinGroupActivity.this,query);
                }else {
                    //search text empty
                    loadGroups();
                }
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // Close searchView if not iconified, else call super
        if (searchView != null && !searchView.isIconified()) {
            // Back collapses an expanded search box first; searchView is null until the menu has
            // been created, hence the null check.
            searchView.setIconified(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        //go to previous activity when back button of toolbar is clicked
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
