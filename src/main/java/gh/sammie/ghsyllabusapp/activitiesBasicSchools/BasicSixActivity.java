/*
 * Shows the Basic 6 subject menu as a two-column grid under a toolbar with a back arrow. onCreate
 * reads the dark-theme flag from the "prefs" store before any view is inflated. It then makes the
 * toolbar the action bar, builds the subject list and hands it to a BasicSixSubjectAdapter laid
 * out by a GridLayoutManager whose span lookup sizes each cell. The toolbar's up arrow goes
 * through onOptionsItemSelected to onBackPressed, so it acts like the system back key.
 */
package gh.sammie.ghsyllabusapp.activitiesBasicSchools;

import app.curriculum.BasicSixSubjectAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import callbacks.BasicSixSpanSizeLookup;

import model.SubjectItem;

import app.syllabus.ui.ArrayListItemHelper;
import app.syllabus.ui.CardSpacingHelper;
import app.syllabus.ui.ListItemHelper;

public class BasicSixActivity extends AppCompatActivity {
    /*Declare the toolbar*/
    public Toolbar toolbar;
    /**
     * Grid that shows the subject cards; it is set in onCreate from R.id.recycler_view, so it is
     * null before that.
     */
    public RecyclerView recyclerView;
    public BasicSixSubjectAdapter adapter;
    /**
     * Entries handed to the adapter; a new list is built on every onCreate, so a recreated
     * activity does not keep entries from an earlier instance.
     */
    public List<SubjectItem> subjects;

    @Override
    public void onBackPressed() {
        //pass the back press on to the inherited back handler
        super.onBackPressed();
    }

    @Override
    public void  onCreate(Bundle savedInstanceState) {
        // The theme has to be chosen before super.onCreate and setContentView so the inflated
        // views use it; a missing "dark_theme" key reads as false and keeps the default theme.
        SharedPreferences themePreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        boolean isDarkTheme = themePreferences.getBoolean("dark_theme", false);
        if (isDarkTheme) {
            setTheme(R.style.DarkTheme);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_six);

        recyclerView = findViewById(R.id.recycler_view);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Basic 6");
        // getSupportActionBar() returns this toolbar only after this call, so the arrow, elevation
        // and up-enabled calls below must stay after it.
        setSupportActionBar(toolbar);

        //get back arrow
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        //toolbar elevation
        getSupportActionBar().setElevation(7);

        //display back icon in the title bar
        ActionBar action_Bar;
        action_Bar = getSupportActionBar();
        action_Bar.setDisplayHomeAsUpEnabled(true);


        subjects = new ArrayList<>();
        ArrayListItemHelper.addItem(R.drawable.ic_science, "Science", subjects);
        ListItemHelper.addItem(R.drawable.ic_ghana, "Ghanaian Language", subjects);
        ListItemHelper.addItem(R.drawable.english_new, "English", subjects);
        ListItemHelper.addItem(R.drawable.ic_history, "History", subjects);
        ListItemHelper.addItem(R.drawable.ic_math, "Mathematics", subjects);
        ListItemHelper.addItem(R.drawable.ic_physical, "Physical Education", subjects);
        ListItemHelper.addItem(R.drawable.ic_religious, "R.M.E", subjects);
        ListItemHelper.addItem(R.drawable.ic_ourworld, "Our World and Our People", subjects);
        ListItemHelper.addItem(R.drawable.ic_french, "French", subjects);
        ListItemHelper.addItem(R.drawable.ic_ict, "Computing", subjects);
        // The last entry is built directly as a SubjectItem instead of through a helper call.
        subjects.add(new SubjectItem(R.drawable.ic_creative, "creative Arts"));

        adapter = new BasicSixSubjectAdapter(this, subjects);
        recyclerView.setHasFixedSize(true);
        // Two columns; the span lookup set next returns, for each position, how many of those 2
        // columns the item takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new BasicSixSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        CardSpacingHelper.addSpacing(8, recyclerView);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the id the toolbar's up arrow reports, so a tap closes this
            // screen the same way the back key does; every other item goes to the superclass,
            // which decides the return value.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
