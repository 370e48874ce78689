/*
 * Builds the General Science subject screen. It applies the saved dark theme, shows or hides the
 * banner depending on StopAds, and makes a toolbar the action bar without setting a title. It then
 * lists five science subjects through ScienceElectivesAdapter in a two-column grid. The up arrow
 * is handled as back.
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

import app.electives.ScienceElectivesAdapter;
import callbacks.GeneralScienceAdsInitListener;
import callbacks.GeneralScienceSpanSizeLookup;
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

public class GeneralScience extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ScienceElectivesAdapter adapter;
    public List<SubjectItem> subjects;
    public AdView adView;

    /**
     * Taken once from PreferenceHolder in onCreate. A missing key gives false.
     */
    public Boolean stopAds;

    @Override public void onBackPressed() { super.onBackPressed(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme must precede super.onCreate and setContentView to affect the inflated views.
        // The light theme is kept when no dark_theme key is stored.
        SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        boolean darkMode = prefs.getBoolean("dark_theme", false);
        if(darkMode){
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_science);

        stopAds = PreferenceHolder.getInstance(GeneralScience.this).preferences.getBoolean("StopAds", false);
        adView = findViewById(R.id.adView);
        // When StopAds is true, GONE frees the banner's space and the SDK is never initialized
        // here.
        if (stopAds.equals(Boolean.TRUE)){
            adView.setVisibility(View.GONE);

            Log.e("===>ADMOB","ad stop");
        }
        else{
            // GeneralScienceAdsInitListener receives the initialization callback. The banner is
            // requested immediately with a plain AdRequest.
            MobileAds.initialize(this, new GeneralScienceAdsInitListener(this));

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
        }
        recyclerView = findViewById(R.id.recycler_view);
        // The toolbar is a local here, not a field, and no title is set on it. The action bar
        // therefore fills it with the activity title when setSupportActionBar runs.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ArrayList<SubjectItem> list = new ArrayList<>();
        subjects = list;

        // Five entries are passed in display order. The helpers receive list or subjects, which
        // are one object.
        ArrayListItemHelper.addItem(R.drawable.ic_science, "Chemistry", list);
        ListItemHelper.addItem(R.drawable.ic_math,"E-Maths", subjects);
        ListItemHelper.addItem(R.drawable.ic_science, "biology", subjects);
        ListItemHelper.addItem(R.drawable.ic_science,"physics", subjects);
        subjects.add(new SubjectItem(R.drawable.ic_ict,"Ict"));
        adapter = new ScienceElectivesAdapter(GeneralScience.this, subjects);

        recyclerView.setHasFixedSize(true);
        // There are two spans per row. With a size of 1 at every position, the five entries fill
        // rows of two, two and one. A size above 2 would make GridLayoutManager throw.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(GeneralScience.this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GeneralScienceSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        CardSpacingHelper.addSpacing(8, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow's id. It is sent to onBackPressed and consumed by returning true.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
