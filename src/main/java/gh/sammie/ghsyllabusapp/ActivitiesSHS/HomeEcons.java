/*
 * Builds the Home Economics subject screen. It applies the saved dark theme, sets up the titled
 * toolbar with an up arrow, and lists six subjects, all with the ic_home icon, through
 * HomeElectivesAdapter in a two-column grid. No ad code runs on this screen, and up is handled as
 * back.
 */
package gh.sammie.ghsyllabusapp.ActivitiesSHS;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.electives.HomeElectivesAdapter;
import callbacks.HomeEconsSpanSizeLookup;
import app.syllabus.ui.ArrayListItemHelper;
import app.syllabus.ui.CardSpacingHelper;
import app.syllabus.ui.ListItemHelper;

import androidx.appcompat.app.AppCompatActivity;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import model.SubjectItem;

public class HomeEcons extends AppCompatActivity {
    public RecyclerView recyclerView;
    public HomeElectivesAdapter adapter;
    /**
     * Points to the same ArrayList as the local list in onCreate. It stays null until onCreate
     * runs.
     */
    public List<SubjectItem> subjects;
    public Toolbar toolbar;

    @Override public void onBackPressed() { super.onBackPressed(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate so that setContentView inflates with it. A
        // missing dark_theme key reads as false.
        SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        boolean darkMode = prefs.getBoolean("dark_theme", false);
        if(darkMode){
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_econs);

        recyclerView = findViewById(R.id.recycler_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is set before setSupportActionBar, so the action bar does not replace it with
        // the activity title.
        toolbar.setTitle("Home Economics");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        ArrayList<SubjectItem> list = new ArrayList<>();
        subjects = list;

        // Six entries are passed in display order. The helpers get list or subjects, which are the
        // same object.
        ArrayListItemHelper.addItem(R.drawable.ic_home, "economics", list);
        ListItemHelper.addItem(R.drawable.ic_home,"biology", subjects);
        ListItemHelper.addItem(R.drawable.ic_home, "Clothing & Textiles", subjects);
        ListItemHelper.addItem(R.drawable.ic_home,"Food And Nutrition", subjects);
        ListItemHelper.addItem(R.drawable.ic_home,"gen knw.Arts", subjects);
        subjects.add(new SubjectItem(R.drawable.ic_home,"Mgt. in living"));
        adapter = new HomeElectivesAdapter(HomeEcons.this, subjects);

        recyclerView.setHasFixedSize(true);
        // There are two spans per row. If HomeEconsSpanSizeLookup returns 1 for every position,
        // the six entries make three rows of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(HomeEcons.this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new HomeEconsSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        CardSpacingHelper.addSpacing(8, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // android.R.id.home is reported by the up arrow. Handling it as back and returning true
        // ends processing here.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
