/*
 * Lists the five core subjects of the vocational track in a two-column grid, with a banner ad and
 * an interstitial unless ads are turned off. onCreate reads the dark-theme flag and the StopAds
 * preference. It then either hides the AdView, or initializes MobileAds, loads the banner and
 * requests an interstitial, using one shared AdRequest for both. The interstitial result goes to
 * an InterstitialLoadListener that receives this activity, and onBackPressed shows interstitialAd
 * whenever it is non-null. The grid uses a ShsSubjectAdapter, and its span sizes come from a
 * VocCoreSpanSizeProvider.
 */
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

import androidx.appcompat.app.AppCompatActivity;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import model.SubjectItem;

import preferences.PreferenceHolder;

import voc.InterstitialLoadListener;
import voc.VocCoreAdInitListener;
import voc.VocCoreSpanSizeProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class VocCore extends AppCompatActivity {
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public List<model.SubjectItem> items;
    public ShsSubjectAdapter adapter;


    public AdView adView;
    public AdRequest adRequest;
    public Boolean stopAds;
    /**
     * This stays null until something assigns it. Nothing in this class sets it, but the load
     * listener is handed this activity, which gives it access to this public field.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // A loaded ad is shown when the user goes back. When none is loaded, the miss is logged.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            super.onBackPressed();
        }
        super.onBackPressed();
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



        // getBoolean returns a primitive that is autoboxed into the Boolean field, so the equals
        // call below never sees null. A missing key reads as false, which means ads are shown.
        stopAds = PreferenceHolder.getInstance(VocCore.this).preferences.getBoolean("StopAds", false);
        adView =findViewById(R.id.adView);


        // Opting out only hides the banner. MobileAds is not initialized and no interstitial is
        // requested, so nothing here gives interstitialAd a value.
        if (stopAds.equals(Boolean.TRUE)) {

            adView.setVisibility(View.GONE);
            Log.e("===>ADMOB", "ad stop");
        } else {


            //interstitial
            MobileAds.initialize(VocCore.this, new VocCoreAdInitListener(VocCore.this));
            // The same request object is used for the banner load and for the interstitial load
            // below.
            adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            com.google.android.gms.ads.interstitial.InterstitialAd.load(VocCore.this, getString(R. string. main_interstertial_id), adRequest, new InterstitialLoadListener(VocCore.this));

        }


        recyclerView = findViewById(R.id.recycler_view);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Core Subjects");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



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
        // The value 1 is RecyclerView.VERTICAL.
        mGridLayoutManager.setOrientation(1);
        mGridLayoutManager.setSpanSizeLookup(new VocCoreSpanSizeProvider(this));

        recyclerView.setLayoutManager(mGridLayoutManager);

        CardSpacingHelper.addSpacing( 8,recyclerView);

        recyclerView.setAdapter(adapter);
    }





    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            // The up arrow goes through onBackPressed, so it gets the same interstitial check as
            // the hardware back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
