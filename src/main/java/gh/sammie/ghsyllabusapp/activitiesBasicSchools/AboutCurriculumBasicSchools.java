/*
 * Offers two "about curriculum" entries, Basic 1-3 and Basic 1-6, as cards in a single-column
 * vertical grid. The dark theme is chosen from the "prefs" SharedPreferences before inflation. If
 * "StopAds" is set, the banner is hidden; otherwise only the Mobile Ads SDK is initialized here,
 * with AboutCurriculumAdLoadListener receiving this activity. The cards are shown through
 * AboutCardAdapter.
 */
package gh.sammie.ghsyllabusapp.activitiesBasicSchools;

import app.curriculum.AboutCardAdapter;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import callbacks.AboutCurriculumAdLoadListener;
import callbacks.AboutCurriculumSpanSizeLookup;

import model.SubjectItem;

import app.syllabus.ui.ArrayListItemHelper;
import app.syllabus.ui.CardSpacingHelper;

import preferences.PreferenceHolder;

public class AboutCurriculumBasicSchools extends AppCompatActivity {

    public RecyclerView recyclerView;
    public List<SubjectItem> items;
    public AboutCardAdapter adapter;
    public Toolbar toolbar;
    public Boolean stopAds;
    public AdView adView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        boolean darkTheme = prefs.getBoolean("dark_theme", false);
        if (darkTheme){
            // Applied before super.onCreate, so it affects the layout inflated just after.
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_curriculum_basic_schools);

        final PreferenceHolder preferenceHolder = PreferenceHolder.getInstance(this);
        stopAds = preferenceHolder.preferences.getBoolean("StopAds", false);
        adView = findViewById(R.id.adView);
        // getBoolean defaults to false, so the boxed value is never null. When ads are allowed,
        // this class makes no loadAd call; anything further is left to the listener given to
        // initialize.
        if (stopAds.equals(true)) {
            adView.setVisibility(View.GONE);
        }else {
            MobileAds.initialize(this, new AboutCurriculumAdLoadListener(this));
        }

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("Basic 1- 6 About Curriculum");
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(7.0f);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        // The up arrow is enabled only on API 19 and above; on older versions, the home indicator
        // set above has no up behaviour turned on here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // add items
        ArrayList<SubjectItem> list = new ArrayList<>();
        // The same ArrayList is reached through both names. Basic 1-3 ends up at position 0 and
        // Basic 1-6 at position 1.
        items = list;

        ArrayListItemHelper.addItem(R.drawable.ic_notes, "Basic 1-3", list);
        items.add(new SubjectItem( R.drawable.ic_notes, "Basic 1-6"));

        adapter = new AboutCardAdapter(this, items);
        recyclerView.setHasFixedSize(true);
        // With a single span, AboutCurriculumSpanSizeLookup must return 1 for every position,
        // since a size larger than the span count is rejected by GridLayoutManager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(1);
        gridLayoutManager.setSpanSizeLookup(new AboutCurriculumSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        CardSpacingHelper.addSpacing(8, recyclerView);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home acts as back and closes this screen.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
