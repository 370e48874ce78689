/*
 * Home screen for basic schools, showing eight cards in a vertical two-column grid: the curriculum
 * overview, KG and Basic 1 to 6. The theme comes from the "dark_theme" flag in the "prefs"
 * SharedPreferences and is set before inflation. If "StopAds" is set, the banner is hidden and a
 * log line is written. Otherwise the SDK is initialized with BasicAdLoadListener and the banner is
 * loaded straight away. BasicSchoolsAdapter shows the list and BasicSpanSizeLookup sets the card
 * widths.
 */
package gh.sammie.ghsyllabusapp.activitiesBasicSchools;

import app.curriculum.BasicSchoolsAdapter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import callbacks.BasicAdLoadListener;
import callbacks.BasicSpanSizeLookup;

import model.SubjectItem;

import app.syllabus.ui.ArrayListItemHelper;
import app.syllabus.ui.CardSpacingHelper;
import app.syllabus.ui.ListItemHelper;

import preferences.PreferenceHolder;

public class BasicActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public List<SubjectItem> items;
    public Toolbar toolbar;
    public BasicSchoolsAdapter adapter;
    public AdView adView;
    public Boolean stopAds;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        boolean darkTheme = prefs.getBoolean("dark_theme", false);
        if (darkTheme){
            // Must run before super.onCreate so the inflated layout picks up the dark style.
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic);

        final PreferenceHolder preferenceHolder = PreferenceHolder.getInstance(this);
        stopAds = preferenceHolder.preferences.getBoolean("StopAds", false);
        adView = findViewById(R.id.adView);
        // The default of false keeps the Boolean non-null, so equals(true) is safe to call.
        if (stopAds.equals(true)) {
            adView.setVisibility(View.GONE);
            Log.e("===>ADMOB", "ad stop");
        }else {
            // The banner load below is issued right after initialize, not from inside the init
            // callback.
            MobileAds.initialize(this, new BasicAdLoadListener(this));
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("Basic Schools");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // add items
        ArrayList<SubjectItem> list = new ArrayList<>();
        // One list under two names. Positions follow call order: 0 is the curriculum entry, 1 is
        // KG, and 2 to 7 are Basic 1 to Basic 6.
        items = list;

        ArrayListItemHelper.addItem(R.drawable.ic_notes, "ABOUT CURRICULUM B1-B6", list);
        ListItemHelper.addItem(R.drawable.ic_kiddy, "KG", items);
        ListItemHelper.addItem(R.drawable.ic_one, "BASIC 1", items);
        ListItemHelper.addItem(R.drawable.ic_two, "BASIC 2", items);
        ListItemHelper.addItem(R.drawable.ic_three, "BASIC 3", items);
        ListItemHelper.addItem(R.drawable.ic_four, "BASIC 4", items);
        ListItemHelper.addItem(R.drawable.ic_five, "BASIC 5", items);
        items.add(new SubjectItem( R.drawable.ic_six, "BASIC 6"));

        adapter = new BasicSchoolsAdapter(this, items);
        recyclerView.setHasFixedSize(true);
        // Two spans, vertical orientation (1). Eight items at one span each would make four full
        // rows; BasicSpanSizeLookup can widen any position to both spans.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(1);
        gridLayoutManager.setSpanSizeLookup(new BasicSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        CardSpacingHelper.addSpacing(8, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home button behaves as back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
