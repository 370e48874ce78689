/*
 * Shows a two-column grid of subject cards, each an icon with a label, under a toolbar with an up
 * arrow, plus a banner ad unless a stored flag turns ads off. All setup happens in onCreate in a
 * fixed order: theme, content view, banner, action bar, then the item list. The list goes to a
 * LowerPrimarySubjectAdapter and is laid out by a GridLayoutManager whose cell widths come from
 * JhsSpanSizeLookup.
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

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import model.SubjectItem;

import preferences.PreferenceHolder;

import app.syllabus.ui.ArrayListItemHelper;
import app.syllabus.ui.CardSpacingHelper;
import app.syllabus.ui.JhsSpanSizeLookup;
import app.curriculum.LowerPrimarySubjectAdapter;
import app.syllabus.ui.ListItemHelper;

public class AboutCurriculumActivityJHS extends AppCompatActivity {
    public RecyclerView recyclerView;
    public LowerPrimarySubjectAdapter adapter;
    public List<SubjectItem> items;

    public AdView adView;
    public Boolean adsStopped;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, because views inflated
        // afterwards take their styling from the theme in place at that moment. A missing
        // preference reads as false, which keeps the default theme.
        if (getSharedPreferences("prefs", MODE_PRIVATE).getBoolean("dark_theme", false)) {
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_b1__b3_curriculum);

        adsStopped = PreferenceHolder.getInstance(this).preferences.getBoolean("StopAds", false);
        adView = findViewById(R.id.adView);


        // getBoolean returns a primitive that is autoboxed, so adsStopped is never null here. When
        // it is true the banner is set to GONE, so it takes no layout space, and no ad is
        // requested.
        if(adsStopped.equals(Boolean.TRUE)){

            adView.setVisibility(View.GONE);

        }else {

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        recyclerView = findViewById(R.id.recycler_view);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the bar backed by the toolbar installed just above, so these
        // calls must stay after setSupportActionBar. Elevation is given in pixels.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ArrayList<SubjectItem> list = new ArrayList<>();
        // list and items are the same ArrayList, so every helper call and the direct add at the
        // end fill the one list that the adapter receives.
        items = list;


        ArrayListItemHelper.addItem(R.drawable.ic_science, "Science B1-B3 AC.", list);
        ListItemHelper.addItem(R.drawable.english, "English B1-B3 AC.", items);
        ListItemHelper.addItem(R.drawable.ic_ghana, "Ghanaian Language B1-B3 AC.", items);
        ListItemHelper.addItem(R.drawable.ic_math, "Maths B1-B3 AC.", items);
        ListItemHelper.addItem(R.drawable.ic_ourworld, "Our World and Our People B1-B3 AC.", items);
        items.add(new SubjectItem(R.drawable.ic_creative, "Creative Arts B1-B3 AC."));

        adapter = new LowerPrimarySubjectAdapter(this, items);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager lLayout = new GridLayoutManager(this, 2);
        lLayout.setOrientation(GridLayoutManager.VERTICAL);
        lLayout.setSpanSizeLookup(new JhsSpanSizeLookup(this)); // Contains the logic to set the span of each cell
        recyclerView.setLayoutManager(lLayout);
        CardSpacingHelper.addSpacing(8, recyclerView);
        recyclerView.setAdapter(adapter);


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the id of the up arrow. Sending it to onBackPressed makes up behave
        // like back, and returning true marks the event as handled.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
