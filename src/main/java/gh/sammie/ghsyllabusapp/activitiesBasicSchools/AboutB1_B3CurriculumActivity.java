/*
 * Lists six B1–B3 curriculum subjects as cards in a vertical two-column grid. Before any view is
 * inflated, onCreate picks the dark theme if the "dark_theme" flag in the "prefs"
 * SharedPreferences is set. It then either hides the banner ad or loads it, depending on the
 * "StopAds" preference, and builds the subject list. The list is shown through
 * LowerPrimarySubjectAdapter, and AboutB1B3SpanSizeLookup sets each card's width.
 */
package gh.sammie.ghsyllabusapp.activitiesBasicSchools;

import app.curriculum.LowerPrimarySubjectAdapter;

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

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import callbacks.AboutB1B3SpanSizeLookup;

import model.SubjectItem;

import app.syllabus.ui.ArrayListItemHelper;
import app.syllabus.ui.CardSpacingHelper;
import app.syllabus.ui.ListItemHelper;

import preferences.PreferenceHolder;

public class AboutB1_B3CurriculumActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public List<SubjectItem> items;
    public  LowerPrimarySubjectAdapter adapter;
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
        // setTheme has to run before super.onCreate and setContentView, or the layout is inflated
        // with the default theme.
        if (darkTheme){
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_b1__b3_curriculum);

        final PreferenceHolder preferenceHolder = PreferenceHolder.getInstance(this);
        stopAds = preferenceHolder.preferences.getBoolean("StopAds", false);
        adView = findViewById(R.id.adView);
        // getBoolean falls back to false, so the boxed value is never null and equals(true) cannot
        // fail.
        if (stopAds.equals(true)) {
            adView.setVisibility(View.GONE);
        }else {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // add items
        ArrayList<SubjectItem> list = new ArrayList<>();
        // items and list are the same ArrayList, so helper calls that write to either one fill a
        // single list. The call order sets adapter positions: Science is 0 and Creative Arts is 5.
        items = list;

        ArrayListItemHelper.addItem(R.drawable.ic_science, "Science B1-B3 AC.", list);
        ListItemHelper.addItem(R.drawable.english, "English B1-B3 AC.", items);
        ListItemHelper.addItem(R.drawable.ic_ghana, "Ghanaian Language B1-B3 AC.", items);
        ListItemHelper.addItem(R.drawable.ic_math, "Maths B1-B3 AC.", items);
        ListItemHelper.addItem(R.drawable.ic_ourworld, "Our World and Our People B1-B3 AC.", items);
        items.add(new SubjectItem( R.drawable.ic_creative, "Creative Arts B1-B3 AC."));


        adapter = new LowerPrimarySubjectAdapter(this, items);
        recyclerView.setHasFixedSize(true);
        // Two spans with orientation 1, which is vertical, so cards fill rows two across.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(1);
        // The lookup decides whether a position takes one or both of the two spans.
        gridLayoutManager.setSpanSizeLookup(new AboutB1B3SpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        CardSpacingHelper.addSpacing(8, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button is handled as a plain back press, which closes this activity.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
