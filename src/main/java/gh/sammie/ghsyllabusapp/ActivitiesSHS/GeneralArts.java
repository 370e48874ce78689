/*
 * Builds the General Arts subject screen. It applies the saved dark theme, shows or hides the
 * banner according to the StopAds preference, sets the action bar title, and lists twelve subjects
 * through GeneralElectivesAdapter in a two-column grid. All setup happens in onCreate, and the up
 * arrow goes back.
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

import app.electives.GeneralElectivesAdapter;
import callbacks.GeneralArtsAdsInitListener;
import callbacks.GeneralArtsSpanSizeLookup;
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

public class GeneralArts extends AppCompatActivity {
    public RecyclerView recyclerView;
    public GeneralElectivesAdapter adapter;
    public List<SubjectItem> subjects;
    public Toolbar toolbar;
    public AdView adView;

    /**
     * A boxed copy of the StopAds preference, taken once in onCreate.
     */
    public Boolean stopAds;

    @Override public void onBackPressed() { super.onBackPressed(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate and setContentView. A missing dark_theme
        // key keeps the light theme.
        SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        boolean darkMode = prefs.getBoolean("dark_theme", false);
        if(darkMode){
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_arts);

        stopAds = PreferenceHolder.getInstance(GeneralArts.this).preferences.getBoolean("StopAds", false);
        adView = findViewById(R.id.adView);
        // When StopAds is true, the banner is removed from layout with GONE and the SDK is not
        // started. The log line records that ads were skipped.
        if (stopAds.equals(Boolean.TRUE)){
            Log.e("===>ADMOB","ad stop");
            adView.setVisibility(View.GONE);
        }
        else{
            // GeneralArtsAdsInitListener gets the SDK's initialization callback. The default
            // banner request is loaded without waiting for it.
            MobileAds.initialize(this, new GeneralArtsAdsInitListener(this));

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
        }
        recyclerView = findViewById(R.id.recycler_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // This title is replaced a few lines below. The action bar setTitle call runs after
        // setSupportActionBar and writes through to the same toolbar, so "General Arts" is what
        // appears.
        toolbar.setTitle("G Arts");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);
        // Because this comes after setSupportActionBar, it overrides the "G Arts" set on the
        // toolbar. Removing it would leave "G Arts" showing.
        getSupportActionBar().setTitle("General Arts");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        ArrayList<SubjectItem> list = new ArrayList<>();
        subjects = list;

        // Twelve entries are passed in display order. Several share a drawable, such as ic_bm for
        // Economics and government. list and subjects are the same ArrayList.
        ArrayListItemHelper.addItem(R.drawable.ic_religious, "C.R.s", list);
        ListItemHelper.addItem(R.drawable.ic_math,"E-Maths", subjects);
        ListItemHelper.addItem(R.drawable.ic_french, "French", subjects);
        ListItemHelper.addItem(R.drawable.english, "english literature", subjects);
        ListItemHelper.addItem(R.drawable.ic_bm, "Economics", subjects);
        ListItemHelper.addItem(R.drawable.ic_ghana, "GH. language", subjects);
        ListItemHelper.addItem(R.drawable.ic_ourworld, "Geography", subjects);
        ListItemHelper.addItem(R.drawable.ic_bm, "government", subjects);
        ListItemHelper.addItem(R.drawable.ic_history, "history", subjects);
        ListItemHelper.addItem(R.drawable.ic_music, "music", subjects);
        ListItemHelper.addItem(R.drawable.ic_general, "West Africa Trad. Rel", subjects);
        subjects.add(new SubjectItem(R.drawable.ic_general,"Islamic Rel. Studies"));
        adapter = new GeneralElectivesAdapter(GeneralArts.this, subjects);

        recyclerView.setHasFixedSize(true);
        // There are two spans per row. With a span size of 1 at every position, the twelve entries
        // fill six rows of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(GeneralArts.this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GeneralArtsSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        CardSpacingHelper.addSpacing(8, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // android.R.id.home is the up arrow's id. Treating it as back and returning true keeps it
        // from reaching the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
