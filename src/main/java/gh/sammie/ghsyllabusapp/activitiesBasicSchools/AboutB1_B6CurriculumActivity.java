/*
 * Lists eleven B4–B6 curriculum subjects, with some B1–B6 ones, as cards in a vertical two-column
 * grid. onCreate picks the dark theme from the "dark_theme" flag in the "prefs" SharedPreferences
 * before inflating the layout. It then sets up the toolbar, builds the list and attaches
 * UpperPrimarySubjectAdapter, with AboutB1B6SpanSizeLookup setting card widths. This screen shows
 * no ads.
 */
package gh.sammie.ghsyllabusapp.activitiesBasicSchools;

import app.curriculum.UpperPrimarySubjectAdapter;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import callbacks.AboutB1B6SpanSizeLookup;

import app.callbacks2.SpacingItemDecoration;

import model.SubjectItem;

import app.syllabus.ui.ArrayListItemHelper;
import app.syllabus.ui.CardSpacingHelper;
import app.syllabus.ui.ListItemHelper;

public class AboutB1_B6CurriculumActivity extends AppCompatActivity   {

    public RecyclerView recyclerView;
    public List<SubjectItem> items;
    public Toolbar toolbar;
    public UpperPrimarySubjectAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        boolean darkTheme = prefs.getBoolean("dark_theme", false);
        // setTheme must come before super.onCreate so the inflated views use the dark style.
        if (darkTheme){
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_b1__b6_curriculum);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // This 8-unit spacing decoration is added on top of whatever CardSpacingHelper.addSpacing
        // later applies to the same RecyclerView.
        recyclerView.addItemDecoration(new SpacingItemDecoration(8));

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("About Curriculum");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // add items
        ArrayList<SubjectItem> list = new ArrayList<>();
        // list and items refer to one ArrayList, so both helpers append to it. The eleven entries
        // keep call order, from Science at 0 to Our World and Our People at 10.
        items = list;

        ArrayListItemHelper.addItem(R.drawable.ic_science, "Science B4-B6 AC...", list);
        ListItemHelper.addItem(R.drawable.ic_creative, "Creative Arts B4-B6 AC...", items);
        ListItemHelper.addItem(R.drawable.ic_french, "French-B4-B6 AC...", items);
        ListItemHelper.addItem(R.drawable.ic_religious, "R.M.E B1-B6 AC...", items);
        ListItemHelper.addItem(R.drawable.english, "English B4-B6 AC...", items);
        ListItemHelper.addItem(R.drawable.ic_history, "History B4-B6 AC...", items);
        ListItemHelper.addItem(R.drawable.ic_physical, "Physical Education B1-B6 AC...", items);

        ListItemHelper.addItem(R.drawable.ic_ict, "Computing B4-B6 AC...", items);
        ListItemHelper.addItem(R.drawable.ic_ghana, "Ghanaian Language B4-B6 AC...", items);
        ListItemHelper.addItem(R.drawable.ic_math, "Maths B4-B6 AC...", items);

        items.add(new SubjectItem(R.drawable.ic_ourworld, "Our World and Our People B4-B6 AC..."));

        adapter = new UpperPrimarySubjectAdapter(this, items);
        recyclerView.setHasFixedSize(true);
        // Two spans, vertical orientation (1). With eleven items and one span each, the last row
        // would hold only Our World; the span lookup decides the real widths.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(1);
        gridLayoutManager.setSpanSizeLookup(new AboutB1B6SpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        CardSpacingHelper.addSpacing(8, recyclerView);
        recyclerView.setAdapter(adapter);
    }
}
