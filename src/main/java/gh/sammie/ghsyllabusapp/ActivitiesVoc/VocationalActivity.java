package gh.sammie.ghsyllabusapp.ActivitiesVoc;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.curriculum.cards.VocSubjectAdapter;
import app.syllabus.ui.CardSpacingHelper;

import com.google.android.gms.ads.AdView;

import f.h_2;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import model.SubjectItem;

import prefs.PreferenceHolder;

import voc.VocationalAdInitListener;
import voc.VocationalSpanSizeProvider;

import z3.m_2;

/**
 * The Tech & Voc screen shows two cards, core subjects and elective subjects, in a two-column
 * grid.
 */
public class VocationalActivity extends h_2 {
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public List<model.SubjectItem> items;
    public VocSubjectAdapter adapter;



    public AdView adView;
    public Boolean stopAds;



    @Override
    public void onBackPressed() {
        // Back goes straight to v.b(), and no interstitial is involved on this screen.
        v.b();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //theme
        boolean isDark = getSharedPreferences("prefs", MODE_PRIVATE).getBoolean("dark_theme", false);
        if (isDark) {
            setTheme(R.style.DarkTheme);

        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocational);


        recyclerView = findViewById(R.id.recycler_view);


        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Tech & Voc");
        O(toolbar);
        L().p(R.drawable.back);
        L().o(7);
        L().m(true);


        // This is read after the toolbar is set up; a missing StopAds key counts as false, so the
        // banner loads by default.
        stopAds = PreferenceHolder.getInstance(VocationalActivity.this).preferences.getBoolean("StopAds", false);
        adView =findViewById(R.id.adView);


        // With ads stopped, the banner view is hidden and no ad setup runs.
        if (stopAds.equals(Boolean.TRUE)) {

            adView.setVisibility(View.GONE);
            Log.e("===>ADMOB", "ad stop");
        } else {


            m_2.a(VocationalActivity.this, new VocationalAdInitListener(VocationalActivity.this));
            z3.f_2 adRequest1 = new z3.f_2(new z3.f_2.a_2());
            adView.a(adRequest1);

        }


        // There are two cards, and their order here is their order in the grid.
        items = new ArrayList<>();
        items.add(new SubjectItem(R.drawable.ic_core, "core subjects"));
        items.add(new SubjectItem(R.drawable.ic_elective, "Elective Subjects"));



        adapter = new VocSubjectAdapter(VocationalActivity.this,items);
        // Adapter changes are declared not to resize the RecyclerView, so it can skip
        // re-measuring.
        recyclerView.setHasFixedSize(true);

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        mGridLayoutManager.m1(1);
        mGridLayoutManager.K = new VocationalSpanSizeProvider(this);
        recyclerView.setLayoutManager(mGridLayoutManager);
        CardSpacingHelper.addSpacing( 8,recyclerView);
        recyclerView.setAdapter(adapter);
    }





    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
