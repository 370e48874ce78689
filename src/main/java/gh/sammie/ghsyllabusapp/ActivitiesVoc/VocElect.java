/*
 * Shows eleven technical and vocational elective subjects in a two-column grid, with a banner ad
 * that the StopAds preference can switch off. onCreate applies the dark theme. It then either
 * hides the AdView, or initializes MobileAds with a VocElectAdInitListener and loads one banner
 * request. After that it sets up the toolbar, the fixed subject list, a TechVocSubjectAdapter and
 * a VocElectSpanSizeProvider. There is no interstitial, so both the back key and the toolbar's up
 * arrow use the default back behaviour.
 */
package gh.sammie.ghsyllabusapp.ActivitiesVoc;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.curriculum.cards.TechVocSubjectAdapter;
import app.syllabus.ui.CardSpacingHelper;

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import model.SubjectItem;

import preferences.PreferenceHolder;

import voc.VocElectAdInitListener;
import voc.VocElectSpanSizeProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class VocElect extends AppCompatActivity {

    public List<model.SubjectItem> items;
    public TechVocSubjectAdapter adapter;
    public RecyclerView recyclerView;
    public Toolbar toolbar;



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
        // The theme is set before super.onCreate so it applies when the layout is inflated. A
        // missing dark_theme key keeps the manifest theme.
        if(isDark){
            setTheme(R.style.DarkTheme);

        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voc_elect);


        // A missing StopAds key reads as false, so ads show by default. Because the value is
        // autoboxed from a primitive, the equals check below cannot hit null.
        stopAds = PreferenceHolder.getInstance(VocElect.this).preferences.getBoolean("StopAds", false);
        adView =(AdView) findViewById(R.id.adView);


        // Opting out only hides the banner view. The ad SDK is not initialized on this path.
        if (stopAds.equals(Boolean.TRUE)) {

            adView.setVisibility(View.GONE);
            Log.e("===>ADMOB", "ad stop");
        } else {


            MobileAds.initialize(VocElect.this, new VocElectAdInitListener(VocElect.this));
            // This request is a local variable because nothing else in this activity reuses it; no
            // interstitial is loaded here.
            AdRequest adRequest1 = new AdRequest.Builder().build();
            adView.loadAd(adRequest1);
        }



        recyclerView =(RecyclerView) findViewById(R.id.recycler_view);
        toolbar =(Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Elective subjects");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);




        // Several titles have leading or trailing spaces. They reach SubjectItem and the adapter
        // exactly as written, spaces included, in this display order.
        items = new ArrayList<>();
            items.add(new SubjectItem(R.drawable.ic_electricity, "applied electricity"));
            items.add(new SubjectItem(R.drawable.ic_keyboard, " typewriting"));
            items.add(new SubjectItem(R.drawable.ic_mechanic, "auto mech"));
            items.add(new SubjectItem(R.drawable.ic_building, "Building construction"));
            items.add(new SubjectItem(R.drawable.ic_necklace, "Jewellery"));
            items.add(new SubjectItem(R.drawable.ic_metal, "metal works"));
            items.add(new SubjectItem(R.drawable.ic_wood, " wood works"));
            items.add(new SubjectItem(R.drawable.ic_drawing, " technical drawing "));
            items.add(new SubjectItem(R.drawable.ic_office, "clerical office duties"));
            items.add(new SubjectItem(R.drawable.ic_electronics, "electronics"));
            items.add(new SubjectItem(R.drawable.ic_creative, "graphic design(nVTI)"));


        adapter = new TechVocSubjectAdapter(VocElect.this,items);
        recyclerView.setHasFixedSize(true);

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        // The value 1 is RecyclerView.VERTICAL, which gives two columns that scroll downward.
        mGridLayoutManager.setOrientation(1);
        mGridLayoutManager.setSpanSizeLookup(new VocElectSpanSizeProvider(this));

        recyclerView.setLayoutManager(mGridLayoutManager);

        CardSpacingHelper.addSpacing( 8,recyclerView);

        recyclerView.setAdapter(adapter);
    }





    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            // The up arrow reuses onBackPressed, so it behaves like the hardware back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
