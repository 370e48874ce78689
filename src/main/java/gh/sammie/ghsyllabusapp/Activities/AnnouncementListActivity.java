/*
 * Lists the announcements stored under "PostsAnnouncement" in the Realtime Database and searches
 * them from the toolbar's SearchView. Only one AnnouncementSearchListener is attached at a time:
 * loadAnnouncements removes the previous one before adding a new one built from this activity and
 * the query, and onDestroy removes the last. onCreate loads with the empty query, and from then on
 * each keystroke and submit reloads with the current text. The listener receives this activity,
 * whose public list, adapter, recycler and animation fields it can reach.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks2.AnnouncementSearchListener;
import app.callbacks2.MenuVisibilityHelper;
import app.feed2.AnnouncementAdapter;
import models.Post;

/**
 * All announcements, newest first, searchable by title and description. The animation shows when
 * nothing is there or nothing matches.
 */
public class AnnouncementListActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public RecyclerView announcementsRv;
    public LottieAnimationView animationView;
    public SearchView searchView;
    public List<Post> announcementList;
    public AnnouncementAdapter announcementAdapter;

    private DatabaseReference announcementsRef;
    private ValueEventListener listListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        if (prefs.getBoolean("dark_theme", false)) {
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_list);

        toolbar = findViewById(R.id.toolbar);
        announcementsRv = findViewById(R.id.announcementsRv);
        animationView = findViewById(R.id.animationView);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Announcements");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // newest at the top
        layoutManager.setStackFromEnd(true);
        // With reverse layout and stack-from-end together, the last item of announcementList is
        // drawn at the top and the list opens scrolled to it.
        layoutManager.setReverseLayout(true);
        announcementsRv.setLayoutManager(layoutManager);

        announcementList = new ArrayList<>();
        // The reference must be set before loadAnnouncements below, which attaches to it.
        announcementsRef = FirebaseDatabase.getInstance().getReference("PostsAnnouncement");
        loadAnnouncements("");
    }

    /** Lists the announcements matching query (all of them for ""), following later changes. */
    public final void loadAnnouncements(String query) {
        // The previous listener is removed first; otherwise each new query would add one more
        // listener and every change would be delivered several times.
        if (listListener != null) {
            announcementsRef.removeEventListener(listListener);
        }
        // The query lives only inside the listener, so changing the search always means building a
        // new one.
        listListener = new AnnouncementSearchListener(this, query);
        announcementsRef.addValueEventListener(listListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user, menu);
        // Six menu items are hidden, two per call, and logout below; this screen keeps the rest of
        // the shared user menu.
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_add_post, false, R.id.action_create_group_chat, false);
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_add_member, false, R.id.action_group_info, false);
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_clean_notification, false, R.id.settings, false);
        menu.findItem(R.id.action_logout).setVisible(false);

        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint("Search announcements");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Blank or whitespace-only text loads everything with ""; other text is passed
                // untrimmed, e.g. " exam" keeps its leading space.
                loadAnnouncements(TextUtils.isEmpty(query.trim()) ? "" : query);
                // False leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                loadAnnouncements(TextUtils.isEmpty(query.trim()) ? "" : query);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        if (listListener != null) {
            announcementsRef.removeEventListener(listListener);
            // Cleared so a later loadAnnouncements does not try to remove a listener already gone.
            listListener = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
