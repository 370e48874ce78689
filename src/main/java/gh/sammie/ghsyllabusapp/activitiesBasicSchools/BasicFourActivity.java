/*
 * Lists the eleven Basic 4 subjects as cards in a vertical two-column grid, with no ads on this
 * screen. The dark theme is picked from the "prefs" SharedPreferences before the layout is
 * inflated. The toolbar is then titled and given an up arrow, the list is built, and
 * BasicFourSubjectAdapter is attached, with BasicFourSpanSizeLookup choosing the span of each
 * position.
 */
package gh.sammie.ghsyllabusapp.activitiesBasicSchools;

import app.curriculum.BasicFourSubjectAdapter;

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

import callbacks.BasicFourSpanSizeLookup;

import model.SubjectItem;

import app.syllabus.ui.ArrayListItemHelper;
import app.syllabus.ui.CardSpacingHelper;
import app.syllabus.ui.ListItemHelper;

public class BasicFourActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public List<SubjectItem> items;
    public Toolbar toolbar;
    public BasicFourSubjectAdapter adapter;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        boolean darkTheme = prefs.getBoolean("dark_theme", false);
        if (darkTheme){
            // Must come before super.onCreate, or the layout is inflated with the default theme.
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_four);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("Basic 4");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // add items
        ArrayList<SubjectItem> list = new ArrayList<>();
        // A single ArrayList under two names, filled in call order: Science at 0, Computing at 9
        // and creative Arts at 10.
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

        adapter = new BasicFourSubjectAdapter(this, items);
        recyclerView.setHasFixedSize(true);
        // Two spans, vertical orientation (1). Eleven single-span items would leave creative Arts
        // alone in the sixth row; BasicFourSpanSizeLookup decides the real widths.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(1);
        gridLayoutManager.setSpanSizeLookup(new BasicFourSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        CardSpacingHelper.addSpacing(8, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button is routed to back, which finishes the activity.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

		return super.onOptionsItemSelected(item);
    }
}
