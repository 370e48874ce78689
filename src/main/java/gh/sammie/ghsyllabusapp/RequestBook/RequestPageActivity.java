/*
 * Shows the BookRequests node in a RecyclerView and keeps exactly one live value listener on it.
 * loadRequests removes the current listener and attaches a new SearchResultListener for the given
 * query, so every search or text change starts a fresh subscription. The search view built in
 * onCreateOptionsMenu calls loadRequests, and onDestroy detaches the last listener. The theme is
 * read from shared preferences before the activity inflates its layout.
 */
package gh.sammie.ghsyllabusapp.RequestBook;

import android.content.Intent;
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
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks2.MenuVisibilityHelper;
import app.feed.RequestsAdapter;
import app.feed.SearchResultListener;
import models.Post;

/**
 * The book requests that users ask the book store for, newest first and searchable by title and
 * description; the button opens AddRequestBookActivity for a new request.
 */
public class RequestPageActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public LottieAnimationView emptyAnimation;
    public ExtendedFloatingActionButton addRequestFab;
    public SearchView searchView;
    public List<Post> requests;
    public RequestsAdapter adapter;

    private DatabaseReference requestsRef;
    private ValueEventListener listListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, or the views would be
        // inflated with the default theme.
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        if (prefs.getBoolean("dark_theme", false)) {
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_page);

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.requestsRv);
        emptyAnimation = findViewById(R.id.animationView);
        addRequestFab = findViewById(R.id.fab);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Book Requests");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // newest at the top
        layoutManager.setStackFromEnd(true);
        // With reverse layout and stack-from-end both on, the last element of the list is drawn at
        // the top.
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);

        addRequestFab.setOnClickListener(v -> startActivity(new Intent(this, AddRequestBookActivity.class)));

        // The list and the database reference must exist before the first loadRequests call, which
        // follows.
        requests = new ArrayList<>();
        requestsRef = FirebaseDatabase.getInstance().getReference("BookRequests");
        // An empty query lists every request.
        loadRequests("");
    }

    /** Lists the requests matching query (all of them for ""), following later changes. */
    public final void loadRequests(String query) {
        // Removing the old listener first leaves only one subscription; otherwise the results of
        // earlier queries would keep arriving as the data changes.
        if (listListener != null) {
            requestsRef.removeEventListener(listListener);
        }
        listListener = new SearchResultListener(this, query);
        requestsRef.addValueEventListener(listListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user, menu);
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_add_post, false, R.id.action_create_group_chat, false);
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_add_member, false, R.id.action_group_info, false);
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_clean_notification, false, R.id.settings, false);
        menu.findItem(R.id.action_logout).setVisible(false);

        // Takes the search view from the inflated menu; it exists only once the options menu has
        // been created.
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint("Search book requests");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A query made only of spaces becomes "", which lists everything; any other query
                // is passed untrimmed, so " math" keeps its leading space.
                loadRequests(TextUtils.isEmpty(query.trim()) ? "" : query);
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Runs on every keystroke, so each change of the text re-subscribes with a new
                // listener.
                loadRequests(TextUtils.isEmpty(query.trim()) ? "" : query);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy() {
        // Detaches the live listener so it stops getting database updates after the activity is
        // destroyed.
        if (listListener != null) {
            requestsRef.removeEventListener(listListener);
            listListener = null;
        }
        super.onDestroy();
    }
}
