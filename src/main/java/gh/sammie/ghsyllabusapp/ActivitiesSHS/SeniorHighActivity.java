/*
 * Builds the Senior High School entry screen, which offers two categories, Elective and Core,
 * through SubjectCategoryAdapter in a two-column grid. It applies the saved dark theme and sets up
 * the titled toolbar before the ad step, which either hides the banner or starts the Mobile Ads
 * SDK and loads it, depending on StopAds. The up arrow is routed to onBackPressed.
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

import app.electives.SubjectCategoryAdapter;
import callbacks.SeniorHighAdsInitListener;
import callbacks.SeniorHighSpanSizeLookup;
import app.syllabus.ui.ArrayListItemHelper;
import app.syllabus.ui.CardSpacingHelper;

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import model.SubjectItem;

import preferences.PreferenceHolder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class SeniorHighActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public SubjectCategoryAdapter adapter;
    public List<SubjectItem> subjects;
    public Toolbar toolbar;
    public AdView adView;

    /**
     * Read once from PreferenceHolder in onCreate. False is the default when the key is missing.
     */
    public Boolean stopAds;

    @Override public void onBackPressed() { super.onBackPressed(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView. With no dark_theme key,
        // the light theme is used.
        SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        boolean darkMode = prefs.getBoolean("dark_theme", false);
        if(darkMode){
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_senior_high);

        recyclerView = findViewById(R.id.recycler_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is set before setSupportActionBar, so it is kept instead of the activity
        // title.
        toolbar.setTitle("Senior High School");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        stopAds = PreferenceHolder.getInstance(SeniorHighActivity.this).preferences.getBoolean("StopAds", false);
        adView = findViewById(R.id.adView);
        // When StopAds is true, the banner is collapsed with GONE and the SDK is not initialized.
        if (stopAds.equals(Boolean.TRUE)){
            adView.setVisibility(View.GONE);

            Log.e("===>ADMOB","ad stop");
        }
        else{
            // SeniorHighAdsInitListener receives the initialization callback. The default request
            // is loaded right away rather than after that callback.
            MobileAds.initialize(this, new SeniorHighAdsInitListener(this));

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
        }

        ArrayList<SubjectItem> list = new ArrayList<>();
        subjects = list;

        // Two entries are passed in display order: Elective first, then Core. list and subjects
        // are the same ArrayList.
        ArrayListItemHelper.addItem(R.drawable.ic_elective, "Elective Subjects", list);
        subjects.add(new SubjectItem(R.drawable.ic_core,"Core Subjects"));
        adapter = new SubjectCategoryAdapter(SeniorHighActivity.this, subjects);


        recyclerView.setHasFixedSize(true);
        // There are two spans per row. If both positions get a span size of 1, the two categories
        // sit side by side in one row, and a size of 2 puts each on its own row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SeniorHighActivity.this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new SeniorHighSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        CardSpacingHelper.addSpacing(8, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow reports android.R.id.home. It is handled as back and consumed by returning
        // true.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
