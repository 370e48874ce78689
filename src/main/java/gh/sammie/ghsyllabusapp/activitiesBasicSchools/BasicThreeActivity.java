package gh.sammie.ghsyllabusapp.activitiesBasicSchools;

import app.curriculum.BasicThreeSubjectAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import f.a_2;
import f.h_2;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import callbacks.BasicThreeInitListener;
import callbacks.BasicThreeSpanSizeLookup;

import model.SubjectItem;

import preferences.PreferenceHolder;

import app.syllabus.ui.ArrayListItemHelper;
import app.syllabus.ui.CardSpacingHelper;
import app.syllabus.ui.ListItemHelper;

import z3.f_2;
import z3.m_2;

/**
 * Basic 3 subject screen: a two-column grid of nine subject cards above a banner ad. The banner is
 * hidden when the "StopAds" preference is true.
 */
public class BasicThreeActivity extends h_2 {
    /*Declare the toolbar*/
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public BasicThreeSubjectAdapter adapter;
    public List<SubjectItem> subjects;

    //adMob variables
    public com.google.android.gms.ads.AdView adView;
    public Boolean stopAds;

    @Override
    public void onBackPressed() {
        //pass the back press on to the inherited back handler
        v.b();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView because views inflated
        // earlier keep the old theme. A missing "dark_theme" key reads as false and keeps the
        // default theme.
        SharedPreferences themePreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        boolean isDarkTheme = themePreferences.getBoolean("dark_theme", false);
        if (isDarkTheme) {
            setTheme(R.style.DarkTheme);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_three);

        //initialize the preference constatnt
        stopAds = PreferenceHolder.get(this).preferences.getBoolean("StopAds", false);

        //find adview by id
        adView = (AdView) findViewById(R.id.adView);

        //checks whether user's app is ads free, if so hide ads, if not display ads
        if (stopAds.equals(true)) {
            // Only a stored true reaches this branch. A missing "StopAds" key reads as false, so
            // ads are requested. GONE also frees the banner's layout space. activity_basic_three
            // must contain R.id.adView; otherwise adView is null and both branches throw.
            adView.setVisibility(View.GONE);
            Log.e("===>ADMOB", "ad stop");//message to inform developer of ad status
        } else {
            //initialize MobileAdds sdk
            m_2.a(this, new BasicThreeInitListener(this));
            //simply add an empty adRequest builder into adRequest and display ad
            f_2.a_2 builder = new f_2.a_2();
            f_2 adRequest1 = new f_2(builder);
            adView.a(adRequest1);
        }

        // This lookup only works after setContentView; before it, findViewById returns null.
        recyclerView = findViewById(R.id.recycler_view);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Basic 3");
        O(toolbar);

        //get back arrow
        L().p(R.drawable.back);

        //toolbar elevation
        L().o(7);

        //display back icon in the title bar
        a_2 action_Bar;
        action_Bar = L();
        action_Bar.m(true);


        // The ArrayList keeps insertion order, so "Science" comes first and "creative arts" is the
        // ninth and last entry.
        subjects = new ArrayList<>();
        ArrayListItemHelper.addItem(R.drawable.ic_science, "Science", subjects);
        ListItemHelper.addItem(R.drawable.ic_ghana, "Ghanaian Language", subjects);
        ListItemHelper.addItem(R.drawable.english_new, "English", subjects);
        ListItemHelper.addItem(R.drawable.ic_history, "History", subjects);
        ListItemHelper.addItem(R.drawable.ic_math, "Mathematics", subjects);
        ListItemHelper.addItem(R.drawable.ic_physical, "Physical Education", subjects);
        ListItemHelper.addItem(R.drawable.ic_religious, "R.M.E", subjects);
        ListItemHelper.addItem(R.drawable.ic_ourworld, "Our World and Our People", subjects);
        subjects.add(new SubjectItem(R.drawable.ic_creative, "creative arts"));

        adapter = new BasicThreeSubjectAdapter(this, subjects);
        // Fixed size lets RecyclerView skip re-measuring itself when items change. This only holds
        // while the grid's own size does not depend on its content.
        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.m1(GridLayoutManager.VERTICAL);
        gridLayoutManager.K = new BasicThreeSpanSizeLookup(this);
        recyclerView.setLayoutManager(gridLayoutManager);
        CardSpacingHelper.addSpacing(8, recyclerView);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home. Sending it to onBackPressed
            // makes up and system back behave the same, and returning true stops further handling.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
