/*
 * WAEC landing screen with three cards (the WAEC page, timetables and results) in a two-column
 * grid. It also has a toolbar menu from waec_home and optional banner and interstitial ads.
 * onCreate applies the dark theme, sets up the toolbar, then reads StopAds. It either hides the
 * AdView, or initializes MobileAds, loads the banner and requests an interstitial whose result
 * goes to a WaecInterstitialLoadListener that receives this activity. onBackPressed shows
 * interstitialAd when it is non-null. The item list, a SubjectAdapter and a WaecSpanSizeProvider
 * build the grid.
 */
package gh.sammie.ghsyllabusapp.ActivitiesWAEC;

import app.curriculum.SubjectAdapter;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.syllabus.ui.CardSpacingHelper;

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import model.SubjectItem;

import preferences.PreferenceHolder;

import waec.WaecAdInitListener;
import waec.WaecInterstitialLoadListener;
import waec.WaecSpanSizeProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class WEAC_TIMETABLE_Activity extends AppCompatActivity{
    public RecyclerView recyclerView;
    public List<model.SubjectItem> items;
    public SubjectAdapter adapter;


    public AdView adView;
    public AdRequest adRequest;
    public Boolean stopAds;
    /**
     * This stays null until it is assigned from outside onCreate. Nothing in this class sets it,
     * but the load listener is handed this activity.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;



    @Override
    public void onBackPressed() {
        // The toolbar's up arrow also arrives here, so both ways of going back get the same
        // interstitial check.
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
        boolean isDark = getSharedPreferences("prefs",MODE_PRIVATE).getBoolean("dark_theme",false);
        // The theme must be set before super.onCreate and setContentView, or the layout inflates
        // with the manifest theme.
        if(isDark){
            setTheme(R.style.DarkTheme);

        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weac__timetable_);
        // The toolbar is a local variable here, unlike the field used on the sibling screens, so
        // no other method in this class can reach it.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("W.A.E.C PAGE");


        recyclerView = findViewById(R.id.recycler_view);


        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        // A missing StopAds key reads as false, so ads show by default. Autoboxing from a
        // primitive keeps the equals check below from seeing null.
        stopAds = PreferenceHolder.getInstance(WEAC_TIMETABLE_Activity.this).preferences.getBoolean("StopAds", false);
        adView =  findViewById(R.id.adView);


        // Opting out only hides the banner. No interstitial is requested, so interstitialAd gets
        // no value from this method.
        if (stopAds.equals(Boolean.TRUE)) {

            adView.setVisibility(View.GONE);
            Log.e("===>ADMOB", "ad stop");
        } else {


            //interstitial
            MobileAds.initialize(WEAC_TIMETABLE_Activity.this, new WaecAdInitListener(WEAC_TIMETABLE_Activity.this));
            // One request object is shared by the banner load and the interstitial load that
            // follows.
            adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            com.google.android.gms.ads.interstitial.InterstitialAd.load(WEAC_TIMETABLE_Activity.this, getString(R. string. main_interstertial_id), adRequest, new WaecInterstitialLoadListener(WEAC_TIMETABLE_Activity.this));

            //interstitial ends

        }


        items = new ArrayList<>();
        items.add(new SubjectItem(R.drawable.ic_web_black_24dp, "W.A.E.C Page"));
        items.add(new SubjectItem(R.drawable.ic_date_range_black_24dp, "TimeTables"));
        items.add(new SubjectItem(R.drawable.ic_book_black_24dp, "Result"));


        adapter = new SubjectAdapter(WEAC_TIMETABLE_Activity.this,items);

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        // The value 1 is RecyclerView.VERTICAL, which gives two columns that scroll downward.
        mGridLayoutManager.setOrientation(1);
        mGridLayoutManager.setSpanSizeLookup(new WaecSpanSizeProvider(this));
        recyclerView.setLayoutManager(mGridLayoutManager);
        CardSpacingHelper.addSpacing( 8,recyclerView);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Returning true makes the inflated waec_home menu appear. Its items reach
        // onOptionsItemSelected, where anything other than home falls through to the superclass.
        getMenuInflater().inflate(R.menu.waec_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home id comes from the up arrow enabled in onCreate.
        if(id == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }



}
