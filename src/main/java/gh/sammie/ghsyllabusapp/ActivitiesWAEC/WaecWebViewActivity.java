/*
 * Shows the web page whose address arrives as the "key" string extra of the starting intent. The
 * WebView has a refresh action and menu items for portrait and landscape. onCreate sets a
 * PdfWebViewClient that receives this activity, shows a loading spinner, reads the URL, then calls
 * reload, which loads the page with zoom controls and JavaScript turned on. Touches on the WebView
 * post a delayed message to a Handler that calls back into handleMessage. The back key steps
 * through the WebView's history before closing the screen.
 */
package gh.sammie.ghsyllabusapp.ActivitiesWAEC;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import gh.sammie.ghsyllabusapp.R;

import waec.PdfWebViewClient;

public class WaecWebViewActivity extends AppCompatActivity implements View.OnTouchListener,Handler.Callback{
    public String url;
    public WebView webView;



    public ImageView imageView;
    public Context context;
    public ProgressDialog progressDialog;
    /**
     * Handler(Callback) binds to the looper of the thread that constructs the activity, which is
     * the main thread, and delivers each message to handleMessage below.
     */
    public final Handler handler = new Handler(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_waec_web_view);

        webView = findViewById(R.id.pdfTest);

        imageView = (ImageView)findViewById(R.id.image_view);

        // onTouch returns false, so this listener only observes touches, and the WebView still
        // scrolls and follows links.
        webView.setOnTouchListener(this);

        WebViewClient webViewClient = new PdfWebViewClient(this);
        webView.setWebViewClient(webViewClient);
        webView.setVerticalScrollBarEnabled(false);
        webView.loadUrl(url);





        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        progressDialog = new ProgressDialog(WaecWebViewActivity.this);
        progressDialog.setMessage("Loading...");
        // Taps outside the dialog cannot dismiss the spinner. This class itself never calls
        // dismiss.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        context = WaecWebViewActivity.this;


        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // The cast requires the "key" extra to be a String or absent. If it is absent, url
            // becomes null.
            url = (String) bundle.get("key");
            imageView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        } else {
            // With no extras at all, the WebView is hidden and imageView keeps whatever visibility
            // the layout gave it.
            webView.setVisibility(View.GONE);

        }
        reload();
    }

    public final void reload() {
        webView.loadUrl(url);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 1 is the delayed touch message. Message 2 cancels any message 1 still pending,
        // so a 2 that arrives within 500 ms of a press stops that press's log line.
        switch (msg.what) {
            case 1:
                //WebView clicked once
                System.out.println("WebView clicked");
                return true;
            case 2:
                handler.removeMessages(1);
                return true;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_refresh_tab,menu);
        Configuration configuration = getResources().getConfiguration();
        // The item for the current orientation is hidden. In portrait, menu_orient is hidden and
        // menu_landscape stays; in landscape it is the other way round.
        MenuItem item = menu.findItem(configuration.orientation == Configuration.ORIENTATION_PORTRAIT ? R.id.menu_orient : R.id.menu_landscape);
        item.setVisible(false);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history, and only finishes the activity when there is no
        // earlier page. The key is reported as handled in both cases.
        if((event.getAction() == KeyEvent.ACTION_DOWN) &&(keyCode == KeyEvent.KEYCODE_BACK)){
            if(webView.canGoBack()){
                webView.goBack();
            }else{
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Refresh does not return early. It falls through to super and returns that result rather
        // than true.
        if(id == R.id.action_refresh){
            reload();
        }else if(id == R.id.menu_orient){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }else if(id == R.id.menu_landscape){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }




    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is saved beyond what super saves, so a recreated activity reads url again from
        // its intent.
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.pdfTest:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Each press on the WebView schedules message 1 half a second later. Touches
                    // on any other view post nothing.
                    handler.sendEmptyMessageDelayed(1, 500);
                }
        }
        return false;
    }
}
