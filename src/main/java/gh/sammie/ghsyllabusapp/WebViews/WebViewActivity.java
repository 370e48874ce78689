/*
 * Shows a web page inside a WebView, using the URL passed as the String extra "key" in the
 * launching intent, with a toolbar for going back and for switching between portrait and
 * landscape. onCreate starts the Mobile Ads SDK and begins loading an interstitial ad, whose
 * result goes to InterstitialLoadCallback. It then reads the URL and sets up the WebView with
 * CustomWebViewClient. Leaving through back or the toolbar's home button stores pageIndex in
 * PreferenceHolder, using the URL as the key, and shows the interstitial if one is held.
 */
package gh.sammie.ghsyllabusapp.WebViews;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import gh.sammie.ghsyllabusapp.R;

import preferences.PreferenceHolder;

import webhelpers.CustomWebViewClient;
import webhelpers.InterstitialLoadCallback;

public class WebViewActivity extends AppCompatActivity{

    /**
     * No code in this class assigns this field, so it stays null until something outside the class
     * sets it; onBackPressed checks for null before calling show.
     */
    public InterstitialAd interstitialAd;
    public AdRequest adRequest;
    public WebView web;
    public PreferenceHolder settingsManager;
    public String url;
    /**
     * Starts at 0 and is written to preferences under the current URL each time back is pressed.
     */
    public Integer pageIndex = 0;
    /**
     * Bundle key used only by onSaveInstanceState.
     */
    private static final String Key_Page = "myKey";
    public ImageView imageView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The URL is the preference key, so each page has its own stored index.
        settingsManager.putInt(url, pageIndex);
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate( Bundle savedBundleState ) {
        super.onCreate( savedBundleState );
        setContentView(R.layout.activity_web_view);

        // The initialization result is ignored; loading the interstitial below does not wait for
        // this callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus resultEvent) {

            }
        });

        AdRequest.Builder builder = new AdRequest.Builder();
        adRequest = builder.build();
        web = (WebView) findViewById(R.id.pdfTest);
        imageView = findViewById(R.id.image_view);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The ad unit id comes from a string resource, and the callback receives this activity.
        InterstitialAd.load(this,getString(R.string.main_interstertial_id), adRequest,new InterstitialLoadCallback(this));

        settingsManager = PreferenceHolder.getInstance(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // With extras, the "key" extra must be a String or the cast throws, and the placeholder
        // image is hidden in favour of the WebView. Without extras, the WebView is hidden and url
        // stays null.
        if (bundle !=null) {
            url = (String) bundle.get("key");
            imageView.setVisibility(View.GONE);
            web.setVisibility(View.VISIBLE);
        } else {
            web.setVisibility(View.GONE);
        }


        // Restores the WebView's saved state before the loadUrl call below.
        if (savedBundleState != null) {
            web.restoreState(savedBundleState);
        }

        // Setting the client before loadUrl means the first navigation already goes through
        // CustomWebViewClient.
        CustomWebViewClient client = new CustomWebViewClient(this);
        web.setWebViewClient(client);
        web.loadUrl(url);
        web.getSettings().setBuiltInZoomControls(true);
        web.getSettings().setJavaScriptEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.readermenu, menu);
        // Only the item that switches away from the current orientation stays visible. In
        // portrait, menu_orient is hidden and menu_landscape remains; in any other orientation,
        // menu_landscape is hidden.
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                menu.findItem(R.id.menu_orient).setVisible(false);
                break;
            default:
                menu.findItem(R.id.menu_landscape).setVisible(false);
                break;
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Sends the toolbar's home button through onBackPressed, so it also saves the page index
        // and shows the ad.
        if (id == android.R.id.home){
            onBackPressed();
            return true;
        }

        if (id == R.id.menu_orient) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        if (id == R.id.menu_landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );
        // Apart from what super saved, the only entry added is Key_Page holding null.
        outState.putParcelable( Key_Page, null );
    }


}
