/*
 * Shows the Visual Arts subjects as a two-column vertical grid of cards under a toolbar with a
 * back arrow. onCreate applies the saved dark theme and inflates the layout. It then fills a fixed
 * list of nine SubjectItem entries that all share one icon and hands that list to a
 * TechnicalElectivesAdapter. The grid's span sizes come from a SpanSizeProvider that receives this
 * activity. The toolbar's up arrow is routed through onBackPressed, which here just uses the
 * default back handling.
 */
package gh.sammie.ghsyllabusapp.ActivitiesSHS;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.electives.TechnicalElectivesAdapter;
import app.syllabus.ui.CardSpacingHelper;

import androidx.appcompat.app.AppCompatActivity;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import model.SubjectItem;

import shs.SpanSizeProvider;

public class VisualArts extends AppCompatActivity {

    public List<model.SubjectItem> items;
    public TechnicalElectivesAdapter adapter;
    public RecyclerView recyclerView;
    public Toolbar toolbar;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }





    @Override
    public void onCreate(Bundle savedInstanceState) {
        //theme
        boolean isDark = getSharedPreferences("prefs", MODE_PRIVATE).getBoolean("dark_theme", false);
        // setTheme has to run before super.onCreate and setContentView, or the views are inflated
        // with the manifest theme. When the flag is false or the key is missing, the manifest
        // theme stays.
        if(isDark){
            setTheme(R.style.DarkTheme);

        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visual_arts);


        recyclerView = findViewById(R.id.recycler_view);
        toolbar =findViewById(R.id.toolbar);
        toolbar.setTitle("Visual Arts");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);
        getSupportActionBar().setTitle("Visual Arts");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The order of these calls is the order the cards appear in. The adapter receives this
        // same list object.
        items = new ArrayList<>();
            items.add(new SubjectItem(R.drawable.ic_visual, "basketry"));
            items.add(new SubjectItem(R.drawable.ic_visual, "ceramics"));
            items.add(new SubjectItem(R.drawable.ic_visual, "Gen. Arts Knowledge"));
            items.add(new SubjectItem(R.drawable.ic_visual, "clothing & Textiles"));
            items.add(new SubjectItem(R.drawable.ic_visual, "Leather works"));
            items.add(new SubjectItem(R.drawable.ic_visual, "Jewellery"));
            items.add(new SubjectItem(R.drawable.ic_visual, "picture making"));
            items.add(new SubjectItem(R.drawable.ic_visual, "graphic design"));
            items.add(new SubjectItem(R.drawable.ic_visual, "sculpture"));


        adapter = new TechnicalElectivesAdapter(VisualArts.this, items);
        // This tells RecyclerView that changes to its items won't change its own size, so it can
        // skip a full relayout when items change.
        recyclerView.setHasFixedSize(true);

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        // The value 1 is RecyclerView.VERTICAL, so rows stack downward with two spans across each
        // row.
        mGridLayoutManager.setOrientation(1);
        mGridLayoutManager.setSpanSizeLookup(new SpanSizeProvider(this));
        recyclerView.setLayoutManager(mGridLayoutManager);
        CardSpacingHelper.addSpacing(8, recyclerView);
        recyclerView.setAdapter(adapter);
    }





    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home because setDisplayHomeAsUpEnabled was turned
        // on in onCreate. Returning true consumes the event, so the superclass does not handle it
        // a second time.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
