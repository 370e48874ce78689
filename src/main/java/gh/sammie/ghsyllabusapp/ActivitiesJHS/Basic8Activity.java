/*
 * Shows the Basic 8 subject list as a two-column card grid titled "Basic 8", with a banner ad and
 * a full-screen interstitial ad when ads are not stopped. onCreate sets the theme, loads the
 * banner and starts loading the interstitial, then builds the toolbar, the list, a
 * JhsSubjectAdapter and a GridLayoutManager using Basic8SpanSizeLookup. The interstitial arrives
 * later through a load callback that stores it in a field. onBackPressed reads that field, and the
 * up arrow is routed through onBackPressed, so both paths can show the interstitial.
 */
package gh.sammie.ghsyllabusapp.ActivitiesJHS;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import model.SubjectItem;

import preferences.PreferenceHolder;

import app.syllabus.ui.ArrayListItemHelper;
import app.syllabus.ui.Basic8SpanSizeLookup;
import app.syllabus.ui.CardSpacingHelper;
import app.syllabus.ui.JhsSubjectAdapter;
import app.syllabus.ui.ListItemHelper;

public class Basic8Activity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public List<SubjectItem> subjects;
    public JhsSubjectAdapter adapter;
    public Toolbar toolbar;
    public AdView adView;
    /**
     * Set only by the load callback. It stays null while the load is still running and after a
     * failed load. When StopAds is true no load is started, so it stays null for the whole life of
     * the activity.
     */
    public InterstitialAd interstitialAd;
    /**
     * One request is built and used both for the banner and for the interstitial load.
     */
    public AdRequest adRequest;

    public Boolean adsStopped;


    @Override
    public void onBackPressed() {

        // If the interstitial has finished loading it is shown over this activity. If not, which
        // includes every case where ads are stopped or the load failed, a debug line is logged
        // instead.
        if (interstitialAd != null) {
            interstitialAd.show(Basic8Activity.this);

        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");

            super.onBackPressed();
        }

        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getSharedPreferences("prefs", MODE_PRIVATE).getBoolean("dark_theme", false)) {
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_three);

        adsStopped = PreferenceHolder.getInstance(this).preferences.getBoolean("StopAds", false);
        adView = (AdView) findViewById(R.id.adView);

        // The flag is autoboxed from a primitive, so equals never meets null. Stopping ads hides
        // the banner with GONE and skips both the banner and the interstitial loads, which the
        // error-level log records.
        if (adsStopped.equals(Boolean.TRUE)) {

            adView.setVisibility(View.GONE);
            Log.e("===>ADMOB", "ad stop");

        } else {
            // Initialization uses an empty listener, and the loads below are started without
            // waiting for it to complete.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            // The ad unit id comes from a string resource. Loading is asynchronous, so a back
            // press that comes before either callback runs still finds interstitialAd null.
            InterstitialAd.load(this, getString(R.string.main_interstertial_id), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            // A failed load is logged with its code and message, and the field is
                            // cleared so onBackPressed takes the not-ready branch.
                            Log.i("TAG", "Error code: " + error.getCode() + "; error message: " + error.getMessage());
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                            Log.i("TAG", "Ad was loaded.");
                        }

                    }
            );

        }

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title goes on the toolbar before it becomes the support action bar. After
        // setSupportActionBar, getSupportActionBar returns the toolbar-backed bar used below, with
        // elevation in pixels.
        toolbar.setTitle("Basic 8");
        setSupportActionBar(toolbar);


        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ArrayList<SubjectItem> list = new ArrayList<>();
        // list and subjects refer to one ArrayList, so helper calls with either reference and the
        // final direct add build the single list passed to JhsSubjectAdapter.
        subjects = list;
        ArrayListItemHelper.addItem(R.drawable.ic_math, "Mathematics", list);
        ListItemHelper.addItem(R.drawable.ic_science, "Science", subjects);
        ListItemHelper.addItem(R.drawable.english_new, "English Language", subjects);
        ListItemHelper.addItem(R.drawable.ic_religious, "R.M.E", subjects);
        ListItemHelper.addItem(R.drawable.ic_ourworld, "Social Studies", subjects);
        ListItemHelper.addItem(R.drawable.ic_ict, "Computing", subjects);
        ListItemHelper.addItem(R.drawable.ic_ghana, "Ghanaian Language", subjects);
        ListItemHelper.addItem(R.drawable.ic_physical, "Physical and Health Education", subjects);
        ListItemHelper.addItem(R.drawable.carier_technology, "Career Technology", subjects);
        ListItemHelper.addItem(R.drawable.ic_french, "French", subjects);
        ListItemHelper.addItem(R.drawable.arabic_ic, "Arabic", subjects);
        subjects.add(new SubjectItem(R.drawable.ic_creative, "Creative Arts and Design"));

        adapter = new JhsSubjectAdapter(this, subjects);
        recyclerView.setHasFixedSize(true);
        // With two spans per row, Basic8SpanSizeLookup returns 2 for a full-width cell or 1 for a
        // half-width cell at each adapter position. setHasFixedSize above means content changes do
        // not change the RecyclerView's own size.
        GridLayoutManager lLayout = new GridLayoutManager(this, 2);
        lLayout.setOrientation(GridLayoutManager.VERTICAL);
        lLayout.setSpanSizeLookup(new Basic8SpanSizeLookup(this)); // Contains the logic to set the span of each cell
        recyclerView.setLayoutManager(lLayout);
        CardSpacingHelper.addSpacing(8, recyclerView);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow goes through onBackPressed, so it can show the interstitial just like the
        // back key. Returning true consumes the event.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
