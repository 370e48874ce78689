/*
 * Lists the nine Basic 1 subjects as cards in a vertical two-column grid. The dark theme is chosen
 * from the "dark_theme" flag in the "prefs" SharedPreferences before the layout is inflated. The
 * "StopAds" preference in PreferenceHolder decides between hiding the banner and initializing the
 * Mobile Ads SDK, followed by loading it. The list is shown through BasicOneSubjectAdapter, and
 * BasicOneSpanSizeLookup sets the span of each position.
 */
package gh.sammie.ghsyllabusapp.activitiesBasicSchools;

import android.content.SharedPreferences;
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

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import callbacks.BasicOneAdLoadListener;
import callbacks.BasicOneSpanSizeLookup;

import model.SubjectItem;

import app.curriculum.BasicOneSubjectAdapter;
import app.syllabus.ui.ArrayListItemHelper;
import app.syllabus.ui.CardSpacingHelper;
import app.syllabus.ui.ListItemHelper;

import preferences.PreferenceHolder;

public class BasicOneActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * A static constant that no code in this class reads.
     */
    public static final int defaultIndex = 0;
    public List<SubjectItem> items;
    public Toolbar toolbar;
    public AdView adView;
    public Boolean stopAds;
    public BasicOneSubjectAdapter adapter;



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        boolean darkTheme = prefs.getBoolean("dark_theme", false);
        if (darkTheme){
            // Applied before super.onCreate so the inflated views take the dark style.
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b1);

        final PreferenceHolder preferenceHolder = PreferenceHolder.getInstance(this);
        stopAds = preferenceHolder.preferences.getBoolean("StopAds", false);
        adView = (AdView) findViewById(R.id.adView);
        // getBoolean defaults to false, so the Boolean is never null here.
        if (stopAds.equals(true)) {
            adView.setVisibility(View.GONE);
        }else {

            // Unlike the other screens, which create a new listener, this passes the single shared
            // BasicOneAdLoadListener.INSTANCE. The banner is requested right after, without
            // waiting for initialization to finish.
            MobileAds.initialize(this, BasicOneAdLoadListener.INSTANCE);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("Basic 1");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // add items
        ArrayList<SubjectItem> list = new ArrayList<>();
        // items aliases list, so every helper appends to the same ArrayList. Order sets positions:
        // Science at 0, Our World and Our People at 7, creative arts at 8.
        items = list;

        ArrayListItemHelper.addItem(R.drawable.ic_science, "Science", list);
        ListItemHelper.addItem(R.drawable.ic_ghana, "Ghanaian Language", items);
        ListItemHelper.addItem(R.drawable.english_new, "English", items);
        ListItemHelper.addItem(R.drawable.ic_history, "History", items);
        ListItemHelper.addItem(R.drawable.ic_math, "Mathematics", items);
        ListItemHelper.addItem(R.drawable.ic_physical, "Physical Education", items);
        ListItemHelper.addItem(R.drawable.ic_religious, "R.M.E", items);
        ListItemHelper.addItem(R.drawable.ic_ourworld, "Our World and Our People", items);

        items.add(new SubjectItem( R.drawable.ic_creative, "creative arts"));


        adapter = new BasicOneSubjectAdapter(this, items);
        recyclerView.setHasFixedSize(true);
        // Two spans, vertical orientation (1). Nine one-span items would give four full rows plus
        // creative arts alone in a fifth; the span lookup sets the actual widths.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(1);
        gridLayoutManager.setSpanSizeLookup(new BasicOneSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        CardSpacingHelper.addSpacing(8, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home acts as a back press and closes this screen.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

		return super.onOptionsItemSelected(item);
    }
}
