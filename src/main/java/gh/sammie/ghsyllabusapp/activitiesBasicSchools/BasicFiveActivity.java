/*
 * Lists the eleven Basic 5 subjects as cards in a vertical two-column grid, with no ads on this
 * screen. onCreate chooses the dark theme from the "prefs" SharedPreferences before inflating the
 * layout. It then sets the toolbar title and up arrow, builds the subject list and attaches
 * BasicFiveSubjectAdapter, with BasicFiveSpanSizeLookup setting the span of each position.
 */
package gh.sammie.ghsyllabusapp.activitiesBasicSchools;

import app.curriculum.BasicFiveSubjectAdapter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import callbacks.BasicFiveSpanSizeLookup;

import model.SubjectItem;

import app.syllabus.ui.ArrayListItemHelper;
import app.syllabus.ui.CardSpacingHelper;
import app.syllabus.ui.ListItemHelper;

public class BasicFiveActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public List<SubjectItem> items;
    public Toolbar toolbar;
    public BasicFiveSubjectAdapter adapter;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        boolean darkTheme = prefs.getBoolean("dark_theme", false);
        if (darkTheme){
            // The theme has to be set before super.onCreate to apply to the views inflated next.
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_five);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("Basic 5");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // add items
        ArrayList<SubjectItem> list = new ArrayList<>();
        // items and list are one ArrayList, so helpers writing through either name append in
        // order: Science at 0, Computing at 9 and creative Arts at 10.
        items = list;

        ArrayListItemHelper.addItem(R.drawable.ic_science, "Science", list);
        ListItemHelper.addItem(R.drawable.ic_ghana, "Ghanaian Language", items);
        ListItemHelper.addItem(R.drawable.english_new, "English", items);
        ListItemHelper.addItem(R.drawable.ic_history, "History", items);
        ListItemHelper.addItem(R.drawable.ic_math, "Mathematics", items);
        ListItemHelper.addItem(R.drawable.ic_physical, "Physical Education", items);
        ListItemHelper.addItem(R.drawable.ic_religious, "R.M.E", items);
        ListItemHelper.addItem(R.drawable.ic_ourworld, "Our World and Our People", items);
        ListItemHelper.addItem(R.drawable.ic_french, "French", items);
        ListItemHelper.addItem(R.drawable.ic_ict, "Computing", items);

        items.add(new SubjectItem( R.drawable.ic_creative, "creative Arts"));

        adapter = new BasicFiveSubjectAdapter(this, items);
        recyclerView.setHasFixedSize(true);
        // Two spans, vertical orientation (1). With eleven items at one span each, creative Arts
        // would sit alone in the sixth row; the lookup decides the actual widths.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(1);
        gridLayoutManager.setSpanSizeLookup(new BasicFiveSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        CardSpacingHelper.addSpacing(8, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home is treated as back and closes the screen.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

		return super.onOptionsItemSelected(item);
    }
}
