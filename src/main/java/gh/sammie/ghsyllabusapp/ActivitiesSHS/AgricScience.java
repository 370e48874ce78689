/*
 * Builds the Agriculture Science subject screen in one pass of onCreate. It applies the saved
 * dark-theme choice, makes the toolbar the action bar with an up arrow, and passes five subject
 * entries to AgricAdapter in a two-column grid. Tapping the up arrow is handled the same way as
 * the back button. This screen loads no ads.
 */
package gh.sammie.ghsyllabusapp.ActivitiesSHS;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AgricAdapter;
import callbacks.AgricSpanSizeLookup;
import app.syllabus.ui.ArrayListItemHelper;
import app.syllabus.ui.CardSpacingHelper;
import app.syllabus.ui.ListItemHelper;

import androidx.appcompat.app.AppCompatActivity;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import model.SubjectItem;

public class AgricScience extends AppCompatActivity {
    public RecyclerView recyclerView;
    public AgricAdapter adapter;
    /**
     * Holds the same ArrayList object as the local list in onCreate, so the helper calls and the
     * direct add all work on one list. It is null until onCreate runs.
     */
    public List<SubjectItem> subjects;
    public Toolbar toolbar;

    @Override public void onBackPressed() { super.onBackPressed(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme must run before super.onCreate and setContentView, or the views are inflated
        // with the default theme. A missing dark_theme key reads as false, which keeps the light
        // theme.
        SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        boolean darkMode = prefs.getBoolean("dark_theme", false);
        if(darkMode){
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agric_science);

        recyclerView = findViewById(R.id.recycler_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is set before setSupportActionBar, so the action bar keeps it and does not put
        // the activity title there.
        toolbar.setTitle("Agriculture Science");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        ArrayList<SubjectItem> list = new ArrayList<>();
        subjects = list;

        // Entries are passed in display order. The first goes to ArrayListItemHelper with list,
        // and the rest use subjects, which is the same object.
        ArrayListItemHelper.addItem(R.drawable.ic_agric, "Animal Husbandry", list);
        ListItemHelper.addItem(R.drawable.ic_agric, "Fisheries", subjects);
        ListItemHelper.addItem(R.drawable.ic_agric, "Forestry", subjects);
        ListItemHelper.addItem(R.drawable.ic_agric, "General Agriculture", subjects);
        subjects.add(new SubjectItem(R.drawable.ic_agric,"Crop & Hortriculture"));

        adapter = new AgricAdapter(AgricScience.this, subjects);

        recyclerView.setHasFixedSize(true);
        // Each row has two spans, and the lookup gives the span count for each position. For
        // example, with size 1 everywhere the five entries fill rows of two, two and one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AgricScience.this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new AgricSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        CardSpacingHelper.addSpacing(8, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow reports android.R.id.home. It is handled as back, and returning true stops
        // the event from going to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
