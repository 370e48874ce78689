/*
 * Builds the Business subject screen. It applies the saved dark theme, then either hides the
 * banner or starts the Mobile Ads SDK and loads a banner, depending on a stored StopAds flag.
 * After that it sets up the toolbar and gives four subject entries to BusinessAdapter in a
 * single-column grid. The up arrow goes back through onBackPressed.
 */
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

import adapters.BusinessAdapter;
import callbacks.BusinessAdsInitListener;
import callbacks.BusinessSpanSizeLookup;
import app.syllabus.ui.ArrayListItemHelper;
import app.syllabus.ui.CardSpacingHelper;
import app.syllabus.ui.ListItemHelper;

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import model.SubjectItem;

import preferences.PreferenceHolder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class Business extends AppCompatActivity {
    public RecyclerView recyclerView;
    public BusinessAdapter adapter;
    public List<SubjectItem> subjects;
    public Toolbar toolbar;
    public AdView adView;

    /**
     * A boxed copy of the StopAds preference, read once in onCreate. Later changes to the
     * preference do not affect this screen until it is created again.
     */
    public Boolean stopAds;

    @Override public void onBackPressed() { super.onBackPressed(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be chosen before super.onCreate inflates any views. With no dark_theme
        // key stored, the screen stays on the light theme.
        SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        boolean darkMode = prefs.getBoolean("dark_theme", false);
        if(darkMode){
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);

        // Defaults to false, so ads are shown unless StopAds was stored as true.
        stopAds = PreferenceHolder.getInstance(Business.this).preferences.getBoolean("StopAds", false);
        adView = findViewById(R.id.adView);
        // When StopAds is true, View.GONE also removes the banner's space from the layout, and the
        // SDK is not initialized at all.
        if (stopAds.equals(Boolean.TRUE)){
            adView.setVisibility(View.GONE);

            Log.e("===>ADMOB","ad stop");
        }
        else{
            // The request is built with no extra targeting and is loaded right after initialize is
            // called. BusinessAdsInitListener receives the SDK's initialization callback.
            MobileAds.initialize(this, new BusinessAdsInitListener(this));

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
        }
        recyclerView = findViewById(R.id.recycler_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Business");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        ArrayList<SubjectItem> list = new ArrayList<>();
        subjects = list;

        // Four entries are passed in display order. The helpers get list or subjects, which are
        // the same ArrayList.
        ArrayListItemHelper.addItem(R.drawable.ic_bm, "business management", list);
        ListItemHelper.addItem(R.drawable.ic_bm,"cost accounting", subjects);
        ListItemHelper.addItem(R.drawable.ic_bm, "economics", subjects);
        subjects.add(new SubjectItem(R.drawable.ic_bm,"financial accounting"));
        adapter = new BusinessAdapter(Business.this, subjects);

        recyclerView.setHasFixedSize(true);
        // With a span count of 1, every item takes a full row. BusinessSpanSizeLookup must return
        // 1 for every position, because GridLayoutManager throws when an item asks for more spans
        // than the row has.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(Business.this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new BusinessSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        CardSpacingHelper.addSpacing(8, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // android.R.id.home comes from the up arrow. Sending it to onBackPressed makes up act like
        // back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
