/*
 * Entry screen for the junior high section: a two-column grid with cards for Basic 7, Basic 8 and
 * Basic 9 plus a curriculum note card, under an action bar titled "Junior High Schools". A banner
 * ad shows unless a stored StopAds flag is true. In onCreate the action bar is set up before the
 * ad check, then the list is built and handed to a SubjectPresenter inside a GridLayoutManager
 * that takes cell widths from JhsSpanSizeLookup2. The up arrow is routed to the ordinary back
 * handling.
 */
package gh.sammie.ghsyllabusapp.ActivitiesJHS;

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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import model.SubjectItem;

import preferences.PreferenceHolder;

import app.syllabus.ui.ArrayListItemHelper;
import app.syllabus.ui.CardSpacingHelper;
import app.syllabus.ui.JhsSpanSizeLookup2;
import app.syllabus.ui.ListItemHelper;

import adapter.SubjectPresenter;

public class JHSActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public SubjectPresenter adapter;
    public List<SubjectItem> items;

    public AdView adView;
    public Boolean adsStopped;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Choosing the theme before super.onCreate and setContentView lets the inflated views pick
        // it up. A missing preference counts as false.
        if (getSharedPreferences("prefs", MODE_PRIVATE).getBoolean("dark_theme", false)) {
            setTheme(R.style.DarkTheme);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jhs);

        recyclerView = findViewById(R.id.recycler_view);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // These calls need setSupportActionBar to have run first, because getSupportActionBar then
        // returns the toolbar-backed bar. Here the title is set on that action bar, and elevation
        // is in pixels.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);
        getSupportActionBar().setTitle("Junior High Schools");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adsStopped = PreferenceHolder.getInstance(this).preferences.getBoolean("StopAds", false);
        adView = findViewById(R.id.adView);


        // The flag comes from an autoboxed primitive, so it is never null. When ads are stopped
        // the banner is set to GONE and an error-level log notes it.
        if(adsStopped.equals(Boolean.TRUE)){
            adView.setVisibility(View.GONE);
            Log.e("===>ADMOB","ad stop");

        }else {

            // The completion listener is empty, and the banner request is made without waiting for
            // initialization to finish.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);

        }


        items = new ArrayList<>();
        ArrayList<SubjectItem> list = new ArrayList<>();
        // items and list end up as one ArrayList, so the helper calls and the direct add that
        // follow all fill the list passed to SubjectPresenter.
        items = list;


        ArrayListItemHelper.addItem(R.drawable.ic_seven, "Basic 7", list);
        ListItemHelper.addItem(R.drawable.ic_eight, "Basic 8", items);
        ListItemHelper.addItem(R.drawable.ic_nine, "Basic 9", items);
        items.add(new SubjectItem(R.drawable.ic_notes, "About Curriculum B7 to B10"));

        adapter = new SubjectPresenter(this, items);
        // The RecyclerView's own size does not depend on its contents, which lets it skip relayout
        // of itself when the data changes.
        recyclerView.setHasFixedSize(true);
        // Each row has two spans. JhsSpanSizeLookup2 gives each adapter position a size of 2 for a
        // full row or 1 for half a row, so reordering the four entries can change which card spans
        // the row.
        GridLayoutManager lLayout = new GridLayoutManager(this, 2);
        lLayout.setOrientation(GridLayoutManager.VERTICAL);

        lLayout.setSpanSizeLookup(new JhsSpanSizeLookup2(this)); // Contains the logic to set the span of each cell
        recyclerView.setLayoutManager(lLayout);
        CardSpacingHelper.addSpacing(8, recyclerView);
        recyclerView.setAdapter(adapter);


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow reports android.R.id.home and is handled as a back press. Returning true
        // consumes the event, and other ids are passed to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
