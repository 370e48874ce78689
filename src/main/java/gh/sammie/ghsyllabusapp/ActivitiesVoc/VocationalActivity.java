/*
 * Entry screen for the technical and vocational track. It shows two cards, core subjects and
 * elective subjects, in a two-column grid above an optional banner ad. onCreate applies the dark
 * theme and sets up the toolbar. It then checks StopAds, and either hides the AdView or
 * initializes MobileAds with a VocationalAdInitListener and loads a banner. The two-item list goes
 * to a VocSubjectAdapter, and span sizes come from a VocationalSpanSizeProvider.
 */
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

import androidx.appcompat.app.AppCompatActivity;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import model.SubjectItem;

import preferences.PreferenceHolder;

import voc.VocationalAdInitListener;
import voc.VocationalSpanSizeProvider;

import com.google.android.gms.ads.MobileAds;

public class VocationalActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public List<model.SubjectItem> items;
    public VocSubjectAdapter adapter;



    public AdView adView;
    public Boolean stopAds;



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //theme
        boolean isDark = getSharedPreferences("prefs", MODE_PRIVATE).getBoolean("dark_theme", false);
        // The theme must be applied before super.onCreate and setContentView, or the layout
        // inflates with the manifest theme.
        if (isDark) {
            setTheme(R.style.DarkTheme);

        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocational);


        recyclerView = findViewById(R.id.recycler_view);


        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Tech & Voc");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The preference is read after the toolbar setup. Neither step depends on the other. A
        // missing key reads as false, so ads show by default.
        stopAds = PreferenceHolder.getInstance(VocationalActivity.this).preferences.getBoolean("StopAds", false);
        adView =findViewById(R.id.adView);


        // Opting out only hides the banner. MobileAds is not initialized on this path.
        if (stopAds.equals(Boolean.TRUE)) {

            adView.setVisibility(View.GONE);
            Log.e("===>ADMOB", "ad stop");
        } else {


            MobileAds.initialize(VocationalActivity.this, new VocationalAdInitListener(VocationalActivity.this));
            // AdRequest is fully qualified here because this file does not import it.
            com.google.android.gms.ads.AdRequest adRequest1 = new com.google.android.gms.ads.AdRequest.Builder().build();
            adView.loadAd(adRequest1);

        }


        // Index 0 is the core card and index 1 is the elective card. The adapter receives the list
        // in this order.
        items = new ArrayList<>();
        items.add(new SubjectItem(R.drawable.ic_core, "core subjects"));
        items.add(new SubjectItem(R.drawable.ic_elective, "Elective Subjects"));



        adapter = new VocSubjectAdapter(VocationalActivity.this,items);
        recyclerView.setHasFixedSize(true);

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        // The value 1 is RecyclerView.VERTICAL.
        mGridLayoutManager.setOrientation(1);
        mGridLayoutManager.setSpanSizeLookup(new VocationalSpanSizeProvider(this));
        recyclerView.setLayoutManager(mGridLayoutManager);
        CardSpacingHelper.addSpacing( 8,recyclerView);
        recyclerView.setAdapter(adapter);
    }





    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            // The up arrow goes through onBackPressed, which here just performs the default back
            // behaviour.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
