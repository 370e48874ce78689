/*
 * Builds the Basic 9 subject list and shows it as a two-column grid of icon-and-label cards under
 * a toolbar titled "Basic 9". A banner ad appears unless the StopAds preference is true. onCreate
 * performs every step in sequence: theme, layout, ads, toolbar, list, then a Basic9SubjectAdapter
 * placed in a GridLayoutManager whose per-cell widths come from Basic9SpanSizeLookup. Both the up
 * arrow and the back key finish in the default back handling.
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
import app.syllabus.ui.Basic9SpanSizeLookup;
import app.syllabus.ui.Basic9SubjectAdapter;
import app.syllabus.ui.CardSpacingHelper;
import app.syllabus.ui.ListItemHelper;

public class Basic9Activity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public List<SubjectItem> subjects;
    public Basic9SubjectAdapter adapter;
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
        // This check runs before super.onCreate and setContentView because a theme applies only to
        // views inflated after setTheme. A missing dark_theme key reads as false and keeps the
        // default theme.
        if (getSharedPreferences("prefs", MODE_PRIVATE).getBoolean("dark_theme", false)) {
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b1);


        adsStopped = PreferenceHolder.getInstance(this).preferences.getBoolean("StopAds", false);
        adView = findViewById(R.id.adView);

        // adsStopped is autoboxed from getBoolean and so cannot be null. When it is true the
        // banner is hidden with GONE, which frees its space, and no ad is requested.
        if(adsStopped.equals(Boolean.TRUE)){
            adView.setVisibility(View.GONE);
        }else {
            // The listener ignores the end of initialization. The banner is asked to load right
            // after, without waiting for it.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);

        }


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is applied to the toolbar before the toolbar becomes the activity's support
        // action bar.
        toolbar.setTitle("Basic 9");
        setSupportActionBar(toolbar);


        // getSupportActionBar returns the toolbar installed just above, so this must follow
        // setSupportActionBar. The elevation is in pixels.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ArrayList<SubjectItem> list = new ArrayList<>();
        // subjects is the same ArrayList as list, so the helper calls that take either one and the
        // direct add at the end all fill the list given to the adapter.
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
        // The final entry is appended straight to the list rather than through a helper.
        subjects.add(new SubjectItem(R.drawable.ic_creative, "Creative Arts and Design"));


        adapter = new Basic9SubjectAdapter(this, subjects);
        // The RecyclerView keeps its own size when the adapter contents change, so it need not
        // relayout itself on updates.
        recyclerView.setHasFixedSize(true);
        // Two spans per row: a position given span size 2 takes the whole row, and size 1 takes
        // half. The lookup is queried per adapter position, so the list order decides which
        // subject gets which width.
        GridLayoutManager lLayout = new GridLayoutManager(this, 2);
        lLayout.setOrientation(GridLayoutManager.VERTICAL);
        lLayout.setSpanSizeLookup(new Basic9SpanSizeLookup(this)); // Contains the logic to set the span of each cell
        recyclerView.setLayoutManager(lLayout);
        CardSpacingHelper.addSpacing(8, recyclerView);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow's id is android.R.id.home. It is handled as a back press and consumed by
        // returning true, while other ids go to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
