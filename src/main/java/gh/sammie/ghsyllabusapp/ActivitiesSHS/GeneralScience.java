package gh.sammie.ghsyllabusapp.ActivitiesSHS;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.GeneralScienceAdapter;
import callbacks.GeneralScienceAdsInitListener;
import callbacks.GeneralScienceSpanSizeLookup;
import app.syllabus.ui.ArrayListItemHelper;
import app.syllabus.ui.CardSpacingHelper;
import app.syllabus.ui.ListItemHelper;

import com.google.android.gms.ads.AdView;

import f.h_2;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import model.SubjectItem;

import preferences.PreferenceHolder;

import z3.f_2;
import z3.m_2;

/**
 * Shows the general science subject cards in a two-span grid, with a banner ad unless StopAds is
 * stored as true. The toolbar here is kept only as a local.
 */
public class GeneralScience extends h_2 {
    public RecyclerView recyclerView;
    public GeneralScienceAdapter adapter;
    public List<SubjectItem> subjects;
    public AdView adView;

    public Boolean stopAds;

    /**
     * super.onBackPressed is not called. The toolbar home button ends here too.
     */
    @Override public void onBackPressed() { v.b(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        boolean darkMode = prefs.getBoolean("dark_theme", false);
        // Must precede super.onCreate and setContentView so the views are inflated with the dark
        // theme.
        if(darkMode){
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_science);

        // Reads false when the key is absent, so ads load by default. The boxed value is never
        // null.
        stopAds = PreferenceHolder.getInstance(GeneralScience.this).preferences.getBoolean("StopAds", false);
        adView = findViewById(R.id.adView);
        if (stopAds.equals(Boolean.TRUE)){
            // GONE removes the ad from layout instead of leaving a blank strip.
            adView.setVisibility(View.GONE);

            Log.e("===>ADMOB","ad stop");
        }
        else{
            m_2.a(this, new GeneralScienceAdsInitListener(this));

            f_2.a_2 builder = new f_2.a_2();
            f_2 adRequest = new f_2(builder);
            adView.a(adRequest);
        }
        recyclerView = findViewById(R.id.recycler_view);
        // No title is set on this toolbar in code, unlike the sibling screens.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        O(toolbar);
        L().p(R.drawable.back);
        L().o(7);
        L().m(true);

        ArrayList<SubjectItem> list = new ArrayList<>();
        // list and subjects are the same object, so the helper calls and the final add fill one
        // list.
        subjects = list;

        ArrayListItemHelper.addItem(R.drawable.ic_science, "Chemistry", list);
        ListItemHelper.addItem(R.drawable.ic_math,"E-Maths", subjects);
        ListItemHelper.addItem(R.drawable.ic_science, "biology", subjects);
        ListItemHelper.addItem(R.drawable.ic_science,"physics", subjects);
        subjects.add(new SubjectItem(R.drawable.ic_ict,"Ict"));
        adapter = new GeneralScienceAdapter(GeneralScience.this, subjects);

        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(GeneralScience.this, 2);
        gridLayoutManager.m1(GridLayoutManager.VERTICAL);
        gridLayoutManager.K = new GeneralScienceSpanSizeLookup(this);
        recyclerView.setLayoutManager(gridLayoutManager);
        CardSpacingHelper.addSpacing(8, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The home button is consumed here. Other menu items fall through to super.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
