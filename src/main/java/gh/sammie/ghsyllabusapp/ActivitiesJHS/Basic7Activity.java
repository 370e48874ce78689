/*
 * Builds the Basic 7 subject list and shows it as icon-and-label cards in a two-column grid, under
 * a toolbar titled "Basic 7". A banner ad is shown unless a stored StopAds flag is true. onCreate
 * does all the work in order: theme, layout, ads, action bar, list, adapter, layout manager. The
 * grid uses Basic7SpanTypes as its adapter and Basic7SpanSizeLookup to decide how wide each cell
 * is. The up arrow and the back key both end in the default back handling.
 */
package gh.sammie.ghsyllabusapp.ActivitiesJHS;

import android.os.Bundle;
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
import app.syllabus.ui.Basic7SpanSizeLookup;
import app.syllabus.ui.Basic7SpanTypes;
import app.syllabus.ui.CardSpacingHelper;
import app.syllabus.ui.ListItemHelper;

public class Basic7Activity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public List<SubjectItem> subjects;
    public Basic7SpanTypes adapter;
    public Toolbar toolbar;
    public AdView adView;
    public Boolean adsStopped;
    public static final int defaultValue = 0;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme only affects views inflated after it runs, so it has to come before
        // super.onCreate and setContentView. When the dark_theme key is absent the default of
        // false keeps the normal theme.
        if (getSharedPreferences("prefs", MODE_PRIVATE).getBoolean("dark_theme", false)) {
            setTheme(R.style.DarkTheme);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b1);


        adsStopped = PreferenceHolder.getInstance(this).preferences.getBoolean("StopAds", false);
        adView = findViewById(R.id.adView);

        // adsStopped comes from an autoboxed primitive, so equals never sees null. If it is true
        // the banner is removed from layout with GONE and nothing is loaded.
        if(adsStopped.equals(Boolean.TRUE)){
            adView.setVisibility(View.GONE);
        }else {
            // The initialization listener is empty. The banner request below is sent straight away
            // rather than after initialization completes.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);

        }


        recyclerView = findViewById(R.id.recycler_view);
        toolbar = findViewById(R.id.toolbar);
        // The title is put on the toolbar itself before the toolbar is installed as the support
        // action bar.
        toolbar.setTitle("Basic 7");
        setSupportActionBar(toolbar);

        // These calls rely on setSupportActionBar having run, since getSupportActionBar then
        // returns the toolbar-backed bar. The elevation value is in pixels.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        ArrayList<SubjectItem> list = new ArrayList<>();
        // subjects and list point to one ArrayList. Helper calls given either reference, and the
        // direct add after them, all fill the list that the adapter receives.
        subjects = list;
        ArrayListItemHelper.addItem(R.drawable.ic_math, "Mathematics", list);
        ListItemHelper.addItem(R.drawable.ic_science, "Science", subjects);
        ListItemHelper.addItem(R.drawable.english_new, "English Language", subjects);
        ListItemHelper.addItem(R.drawable.ic_religious, "R.M.E", subjects);
        ListItemHelper.addItem(R.drawable.ic_ourworld, "Social Studies", subjects);
        ListItemHelper.addItem(R.drawable.ic_ict, "Computing", subjects);
        ListItemHelper.addItem(R.drawable.ic_ghana, "Ghanaian Language", subjects);
        ListItemHelper.addItem(R.drawable.ic_physical, "Physical and Health Education", subjects);
        ListItemHelper.addItem(R.drawable.carier_technology, "Career Technology", subjects);
        ListItemHelper.addItem(R.drawable.ic_french, "French", subjects);
        ListItemHelper.addItem(R.drawable.arabic_ic, "Arabic", subjects);
        subjects.add(new SubjectItem(R.drawable.ic_creative, "Creative Arts and Design"));

        adapter = new Basic7SpanTypes(this, subjects);
        // The RecyclerView's own size does not change when the adapter's contents change, so it
        // can skip relayout of itself on updates.
        recyclerView.setHasFixedSize(true);
        // The grid has two spans per row: a cell given span size 2 fills a whole row, and one
        // given size 1 takes half of it. GridLayoutManager asks the lookup for this size by
        // adapter position, so the order of entries above matters.
        GridLayoutManager lLayout = new GridLayoutManager(this, 2);
        lLayout.setOrientation(GridLayoutManager.VERTICAL);
        lLayout.setSpanSizeLookup(new Basic7SpanSizeLookup(this)); // Contains the logic to set the span of each cell
        recyclerView.setLayoutManager(lLayout);
        CardSpacingHelper.addSpacing(8, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow arrives here as android.R.id.home and is turned into a back press.
        // Returning true stops further handling, and other ids fall through to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
