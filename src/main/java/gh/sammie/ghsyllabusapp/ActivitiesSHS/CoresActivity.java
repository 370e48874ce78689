/*
 * Builds the Core Subjects screen. It applies the saved dark theme and shows or hides the banner
 * depending on the StopAds preference. It then makes the toolbar the action bar and lists five
 * core subjects, each with its own icon, through ShsSubjectAdapter in a two-column grid. The up
 * arrow is routed to onBackPressed.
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

import app.curriculum.cards.ShsSubjectAdapter;
import callbacks.CoresAdsInitListener;
import callbacks.CoresSpanSizeLookup;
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

public class CoresActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ShsSubjectAdapter adapter;
    public List<SubjectItem> subjects;
    public Toolbar toolbar;
    public AdView adView;

    /**
     * Set once from PreferenceHolder in onCreate. It is not re-read while the activity lives.
     */
    public Boolean stopAds;


    @Override public void onBackPressed() { super.onBackPressed(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView. If no dark_theme key is
        // stored, the light theme is used.
        SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        boolean darkMode = prefs.getBoolean("dark_theme", false);
        if(darkMode){
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cores);

        // A missing StopAds key reads as false, which means ads are requested.
        stopAds = PreferenceHolder.getInstance(CoresActivity.this).preferences.getBoolean("StopAds", false);
        adView = findViewById(R.id.adView);
        if (stopAds.equals(Boolean.TRUE)){
            // GONE rather than INVISIBLE, so the recycler view can take the banner's space.
            adView.setVisibility(View.GONE);

            Log.e("===>ADMOB","ad stop");
        }
        else{
            // CoresAdsInitListener receives the SDK's initialization result. The banner request
            // below is built and loaded without waiting for that callback.
            MobileAds.initialize(this, new CoresAdsInitListener(this));
            adView = findViewById(R.id.adView);

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
        }
        recyclerView = findViewById(R.id.recycler_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is set before setSupportActionBar, so the action bar shows it instead of the
        // activity title.
        toolbar.setTitle("Core Subjects");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        ArrayList<SubjectItem> list = new ArrayList<>();
        subjects = list;

        // Entries are passed in display order, each with its own drawable. list and subjects name
        // the same ArrayList.
        ArrayListItemHelper.addItem(R.drawable.english, "English Lang.", list);
        ListItemHelper.addItem(R.drawable.ic_ict,"Info & Comm. Tech", subjects);
        ListItemHelper.addItem(R.drawable.ic_science, "Int Science", subjects);
        ListItemHelper.addItem(R.drawable.ic_math, "Mathematics", subjects);
        subjects.add(new SubjectItem(R.drawable.ic_ourworld,"Social Studies"));
        adapter = new ShsSubjectAdapter(CoresActivity.this, subjects);

        recyclerView.setHasFixedSize(true);
        // Each row has two spans, and CoresSpanSizeLookup decides the width of each position. For
        // example, giving position 0 a size of 2 and the rest a size of 1 lays the five entries
        // out as one, two and two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(CoresActivity.this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new CoresSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        CardSpacingHelper.addSpacing(8, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow's id is android.R.id.home. Returning true marks the item as handled.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
