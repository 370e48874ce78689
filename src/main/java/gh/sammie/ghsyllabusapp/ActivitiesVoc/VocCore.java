package gh.sammie.ghsyllabusapp.ActivitiesVoc;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import app.curriculum.cards.ShsSubjectAdapter;
import app.syllabus.ui.CardSpacingHelper;

import f.h_2;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import model.SubjectItem;

import prefs.PreferenceHolder;

import voc.InterstitialLoadListener;
import voc.VocCoreAdInitListener;
import voc.VocCoreSpanSizeProvider;

import z3.f_2;
import z3.m_2;

public class VocCore extends h_2 {
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public List<model.SubjectItem> items;
    public ShsSubjectAdapter adapter;


    public AdView adView;
    public f_2 adRequest;
    /**
     * This is boxed, but it is filled from getBoolean with a false default, so it is non-null once
     * onCreate has run.
     */
    public Boolean stopAds;
    public h4.a_2 interstitialAd;

    /**
     * When interstitialAd is set, d(this) is called on it first; v.b() is reached on both
     * branches.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd != null) {
            interstitialAd.d(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            v.b();
        }
        v.b();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        //theme
        boolean isDark = getSharedPreferences("prefs", MODE_PRIVATE).getBoolean("dark_theme", false);
        if(isDark){
            setTheme(R.style.DarkTheme);

        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voc_core);



        // An absent StopAds key counts as false, so ads are requested unless the flag was stored
        // as true.
        stopAds = PreferenceHolder.getInstance(VocCore.this).preferences.getBoolean("StopAds", false);
        adView =findViewById(R.id.adView);


        // With ads stopped, the banner is hidden and neither ad initialization nor any load is
        // started.
        if (stopAds.equals(Boolean.TRUE)) {

            adView.setVisibility(View.GONE);
            Log.e("===>ADMOB", "ad stop");
        } else {


            //interstitial
            m_2.a(VocCore.this, new VocCoreAdInitListener(VocCore.this));
            // One request is built, kept in adRequest, and used for both the banner and the
            // interstitial load.
            adRequest = new f_2(new f_2.a_2());
            adView.a(adRequest);
            h4.a_2.a(VocCore.this, getString(R. string. main_interstertial_id), adRequest, new InterstitialLoadListener(VocCore.this));

        }


        recyclerView = findViewById(R.id.recycler_view);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Core Subjects");
        O(toolbar);
        L().p(R.drawable.back);
        L().o(7);
        L().m(true);



        // Five core subjects are shown in this order.
        items = new ArrayList<>();
            items.add(new SubjectItem(R.drawable.english, "English Lang."));
            items.add(new SubjectItem(R.drawable.ic_ict, "Info & Comm. Tech"));
            items.add(new SubjectItem(R.drawable.ic_science, "Int Science"));
            items.add(new SubjectItem(R.drawable.ic_math, "Mathematics"));
            items.add(new SubjectItem(R.drawable.ic_ourworld, "Social Studies"));


        adapter = new ShsSubjectAdapter(VocCore.this,items);
        recyclerView.setHasFixedSize(true);

        //Grid layout manager
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        mGridLayoutManager.m1(1);
        mGridLayoutManager.K = new VocCoreSpanSizeProvider(this);

        recyclerView.setLayoutManager(mGridLayoutManager);

        CardSpacingHelper.addSpacing( 8,recyclerView);

        recyclerView.setAdapter(adapter);
    }





    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            // Home/Up goes through onBackPressed, so it gets the same interstitial handling as the
            // back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
