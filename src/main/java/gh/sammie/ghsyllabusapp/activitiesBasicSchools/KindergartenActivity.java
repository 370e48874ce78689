/*
 * Shows the kindergarten menu as a two-column grid of curriculum and level entries, with an AdMob
 * banner unless the "StopAds" flag is set. onCreate applies a stored dark theme before inflating.
 * It then hides the banner or starts the Mobile Ads SDK and loads an ad, and sets the toolbar as
 * the action bar. The title "KG" is set through the action bar after that. Finally it fills the
 * list for a KgSubjectAdapter shown by a GridLayoutManager with a KgSpanSizeLookup. The up arrow
 * is mapped to back.
 */
package gh.sammie.ghsyllabusapp.activitiesBasicSchools;

import app.curriculum.KgSubjectAdapter;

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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.List;

import callbacks.KgInitListener;
import callbacks.KgSpanSizeLookup;

import model.SubjectItem;

import preferences.PreferenceHolder;

import app.syllabus.ui.ArrayListItemHelper;
import app.syllabus.ui.CardSpacingHelper;
import app.syllabus.ui.ListItemHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class KindergartenActivity extends AppCompatActivity {

    /**
     * Grid of kindergarten entries, found in the layout during onCreate.
     */
    public RecyclerView recyclerView;
    public KgSubjectAdapter adapter;
    /**
     * Entries given to KgSubjectAdapter; recreated on each onCreate.
     */
    public List<SubjectItem> subjects;

    //adMob variables
    public com.google.android.gms.ads.AdView adView;
    /**
     * Holds the "StopAds" preference; it comes from a primitive getBoolean default of false, so it
     * is non-null after onCreate and ads show by default.
     */
    public Boolean stopAds;

    @Override
    public void onBackPressed() {
        //pass the back press on to the inherited back handler
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate and setContentView, since views inflated
        // afterwards keep their theme; an unset key leaves the default.
        SharedPreferences themePreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        boolean isDarkTheme = themePreferences.getBoolean("dark_theme", false);
        if (isDarkTheme) {
            setTheme(R.style.DarkTheme);
        }

        super.onCreate(savedInstanceState);
        // Later findViewById calls for the banner, grid and toolbar only succeed after this layout
        // is set.
        setContentView(R.layout.activity_kindergarten);

        //initialize the preference constatnt
        stopAds = PreferenceHolder.getInstance(this).preferences.getBoolean("StopAds", false);

        //find adview by id
        adView = (AdView) findViewById(R.id.adView);

        //checks whether user's app is ads free, if so hide ads, if not display ads
        if (stopAds.equals(true)) {
            // When ads are off, the banner is removed from layout and no SDK start or ad request
            // happens.
            adView.setVisibility(View.GONE);
            Log.e("===>ADMOB", "ad stop");//message to inform developer of ad status
        } else {
            //initialize MobileAdds sdk
            MobileAds.initialize(this, new KgInitListener(this));
            //simply add an empty adRequest builder into adRequest and display ad
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest1 = builder.build();
            adView.loadAd(adRequest1);
        }

        recyclerView = findViewById(R.id.recycler_view);
        // Unlike the Basic screens, the toolbar is a local variable, so nothing outside onCreate
        // keeps a reference to it.
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is set through getSupportActionBar() after this call, because before it there
        // is no action bar to set it on.
        setSupportActionBar(toolbar);

        //get back arrow
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        //toolbar elevation
        getSupportActionBar().setElevation(7);

        //the title to be used in toolbar
        getSupportActionBar().setTitle("KG");

        //display back icon in the title bar
        ActionBar action_Bar;
        action_Bar = getSupportActionBar();
        action_Bar.setDisplayHomeAsUpEnabled(true);


        subjects = new ArrayList<>();
        ArrayListItemHelper.addItem(R.drawable.ic_notes, "About Curriculum KG", subjects);
        ListItemHelper.addItem(R.drawable.ic_kiddy, "Kg 1", subjects);
        ListItemHelper.addItem(R.drawable.ic_kiddy, "Kg 2", subjects);
        ListItemHelper.addItem(R.drawable.ic_ghana, "Ghanaian Lang. KG1", subjects);
        // Five entries in all; the last is created directly as a SubjectItem, and both "Kg 1" and
        // "Kg 2" share the same icon.
        subjects.add(new SubjectItem(R.drawable.ic_ghana, "Ghanaian Lang. KG2"));

        adapter = new KgSubjectAdapter(this, subjects);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // The span lookup returns, for each of the positions, how many of the 2 columns it fills.
        gridLayoutManager.setSpanSizeLookup(new KgSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        CardSpacingHelper.addSpacing(8, recyclerView);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is what the up arrow sends, so it closes the screen like back;
            // anything else goes to the superclass.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
