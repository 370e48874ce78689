/*
 * Builds the bookstore dashboard: it applies the saved theme, shows the signed-in user's display
 * name, optionally loads an interstitial ad, and fills a tabbed ViewPager with category fragments.
 * onCreate creates the CategoryPagerAdapter and an empty categories list, then starts a one-time
 * read of the "Categories" node, handing the activity to CategoryLoadListener. The adapter is
 * attached to the ViewPager and TabLayout right away, so it starts with no pages; its lists grow
 * only through addCategory. The back button and the system back key both go through onBackPressed,
 * which shows the interstitial when one is held.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.RequestBook.RequestPageActivity;

import java.util.ArrayList;

import app.callbacks2.DashboardAdListener;
import app.callbacks2.DashboardNoOpListener;

import app.chat.BookListFragment;

import models.Category;

import preferences.PreferenceHolder;

public class DashBoardBookStoreUserActivity extends AppCompatActivity {

    //UI views
    public Context context;
    public ImageButton favoriteButton, backButton; // for favorite button and back button
    public TextView subTitleView; // for showing the user's name
    public TabLayout tabLayout; // for tabs
    public ViewPager viewPager; // for loading fragment
    public ExtendedFloatingActionButton requestFab;

    //variables

    public FirebaseUser currentUser;

    //adapter for viewPager/tabs
    public CategoryPagerAdapter pagerAdapter;
    /**
     * Created empty in onCreate just before the "Categories" read starts; this class never adds to
     * it itself.
     */
    public ArrayList<Category> categories;

    /**
     * Built only when the "StopAds" flag is false; otherwise it stays null.
     */
    public AdRequest adRequest;
    /**
     * Checked on every back press and shown when non-null; this class never assigns it, so it
     * stays null unless the ad load's listener sets it.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // With no ad held, the activity goes back without showing anything.
        if (interstitialAd != null) {
            interstitialAd.show(DashBoardBookStoreUserActivity.this);
        } else {
            super.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated views use
        // it; a missing "dark_theme" key reads as false and keeps the default theme.
        SharedPreferences sharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
        Boolean darkThemeEnabled = sharedPreferences.getBoolean("dark_theme", false);
        if (darkThemeEnabled) {
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_store_default);
        context = DashBoardBookStoreUserActivity.this;

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        TextView titleView = findViewById(R.id.titleTv);
        favoriteButton = findViewById(R.id.favoriteBtn);
        subTitleView = findViewById(R.id.subTitleTv);
        backButton = findViewById(R.id.backBtn);
        requestFab = findViewById(R.id.fab);


        //initial
        FirebaseAuth auth = FirebaseAuth.getInstance();

        // Routes through onBackPressed so the on-screen back button gets the same ad handling as
        // the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Defaults to false, so ads run unless "StopAds" was stored as true; Boolean.valueOf never
        // returns null, which keeps the equals check below from failing.
        Boolean adStatus = Boolean.valueOf(PreferenceHolder.getInstance(context).preferences.getBoolean("StopAds", false));

        if (adStatus.equals(false)) {

            // The SDK is initialized before the first ad request so the load below has a started
            // SDK.
            MobileAds.initialize(context, new DashboardNoOpListener(this));
            AdRequest.Builder builder = new AdRequest.Builder();
            adRequest = builder.build();

            // The load is asynchronous; its outcome goes to DashboardAdListener, which is given
            // this activity.
            InterstitialAd.load(DashBoardBookStoreUserActivity.this, getString(R.string.main_interstertial_id), adRequest, new DashboardAdListener(DashBoardBookStoreUserActivity.this));

        } else {
            // Ads are turned off, so only a log line is written and adRequest stays null.
            Log.e("===>ADMOB", "ad stop");
        }


        // getCurrentUser returns null when nobody is signed in, which picks the branch below.
        currentUser = auth.getCurrentUser();
        if (currentUser != null) {
            //user is logged in
            String name = currentUser.getDisplayName();

            subTitleView.setText(name);
        } else {
            //user not logged in
            subTitleView.setText("Not Logged In");
            // Long toast, because reading and downloading need a signed-in user.
            Toast.makeText(context, "Warning !!! Please you can only read books or download when login thanks", Toast.LENGTH_LONG).show();
        }


        //setup viewpager with its adapter
        CategoryPagerAdapter adapter = pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this);
        // Must exist before the database listener starts, since the listener holds this activity
        // and can reach the field.
        categories = new ArrayList<>();
        //load categories
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Categories");
        // A single-value listener fires once with the current data and does not follow later
        // changes to "Categories".
        ref.addListenerForSingleValueEvent(new CategoryLoadListener(this));

        // Attached before any category exists, so getCount is 0 until addCategory fills the lists.
        viewPager.setAdapter(adapter);
        //setup tablayout & viewPager;
        tabLayout.setupWithViewPager(viewPager);

        //favorites listener
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //start favorites activity
                startActivity(new Intent(DashBoardBookStoreUserActivity.this, FavoriteBooksActivity.class));
            }
        });

        //request book
        requestFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //start request page activity
                startActivity(new Intent(DashBoardBookStoreUserActivity.this, RequestPageActivity.class));
            }
        });

    }

    /*
    ================================================================================================
        This inner class in a sub class of FragmentPagerAdapter; it used to load the fragment for categories
    ================================================================================================
     */
    public class CategoryPagerAdapter extends FragmentPagerAdapter {
        /**
         * Parallel to categoryTitles: the fragment at index i is shown under the title at index i.
         */
        public ArrayList<BookListFragment> categoryItems = new ArrayList<>();
        public ArrayList<String> categoryTitles = new ArrayList<>();

        public CategoryPagerAdapter(@NonNull FragmentManager fm, int behavior, Context context) {
            super(fm, behavior);
        }

        /**
         * Appends to both lists in one call, which keeps their indexes matched; for example, two
         * calls make getCount 2 with titles at positions 0 and 1.
         */
        public static void addCategory(CategoryPagerAdapter adapter, BookListFragment categoryItem, String categoryTitle) {
            adapter.categoryItems.add(categoryItem);
            adapter.categoryTitles.add(categoryTitle);

        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to getCount() - 1; the same fragment instance from the list is
            // returned each time.
            return categoryItems.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list alone, so the title list has to be at
            // least as long for getPageTitle to work.
            return categoryItems.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the title at the same index as the fragment, relying on addCategory having
            // kept the two lists aligned.
            String title = categoryTitles.get(position);
            return title;
        }
    }

}
