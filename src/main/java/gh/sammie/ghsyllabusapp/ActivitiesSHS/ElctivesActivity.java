/*
 * Builds the Electives menu screen. It applies the saved dark theme, gates the banner on the
 * StopAds preference, sets up the toolbar with an up arrow, and lists six elective groups through
 * ElectivesAdapter in a two-column grid. Everything is configured in onCreate, and up is handled
 * as back.
 */
package gh.sammie.ghsyllabusapp.ActivitiesSHS;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ElectivesAdapter;
import callbacks.ElectivesAdsInitListener;
import callbacks.ElectivesSpanSizeLookup;
import app.syllabus.ui.ArrayListItemHelper;
import app.syllabus.ui.CardSpacingHelper;
import app.syllabus.ui.ListItemHelper;

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import model.SubjectItem;

import preferences.PreferenceHolder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class ElctivesActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ElectivesAdapter adapter;
    public List<SubjectItem> subjects;
    public Toolbar toolbar;
    public AdView adView;

    /**
     * Read once in onCreate from PreferenceHolder, with false as the default.
     */
    public Boolean stopAds;

    @Override public void onBackPressed() { super.onBackPressed(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme only takes effect if it runs before super.onCreate inflates the layout. A
        // missing dark_theme key leaves the light theme.
        SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        boolean darkMode = prefs.getBoolean("dark_theme", false);
        if(darkMode){
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elctives);

        stopAds = PreferenceHolder.getInstance(ElctivesActivity.this).preferences.getBoolean("StopAds", false);
        adView = findViewById(R.id.adView);
        // When StopAds is true, the banner is collapsed with GONE and the Mobile Ads SDK is never
        // initialized on this screen.
        if (stopAds.equals(Boolean.TRUE)){
            adView.setVisibility(View.GONE);

            Log.e("===>ADMOB","ad stop");
        }
        else{
            // ElectivesAdapter's sibling listener, ElectivesAdsInitListener, receives the SDK's
            // initialization callback. The banner request is sent straight after, with no extra
            // targeting.
            MobileAds.initialize(this, new ElectivesAdsInitListener(this));

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
        }
        recyclerView = findViewById(R.id.recycler_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is set before the toolbar becomes the action bar, so it is kept.
        toolbar.setTitle("Electives Subjects");
        setSupportActionBar(toolbar);

        // This is the action bar that wraps the toolbar, the same object that the
        // getSupportActionBar calls below return. It is only non-null once setSupportActionBar has
        // run.
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ArrayList<SubjectItem> list = new ArrayList<>();
        subjects = list;

        // Six entries are passed in display order. The helpers get list or subjects, which are one
        // ArrayList.
        ArrayListItemHelper.addItem(R.drawable.ic_science, "General Science", list);
        ListItemHelper.addItem(R.drawable.ic_bm,"Business", subjects);
        ListItemHelper.addItem(R.drawable.ic_agric, "Agric. Science", subjects);
        ListItemHelper.addItem(R.drawable.ic_general, "General Arts", subjects);
        ListItemHelper.addItem(R.drawable.ic_home, "Home Economics", subjects);
        subjects.add(new SubjectItem(R.drawable.ic_visual,"Visual Arts"));
        adapter = new ElectivesAdapter(ElctivesActivity.this, subjects);

        recyclerView.setHasFixedSize(true);
        // There are two spans per row. If ElectivesSpanSizeLookup gives 1 to every position, the
        // six entries form three full rows of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ElctivesActivity.this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new ElectivesSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        CardSpacingHelper.addSpacing(8, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow reports android.R.id.home, which is sent to onBackPressed and consumed by
        // returning true.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
