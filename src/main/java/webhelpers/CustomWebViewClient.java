package webhelpers;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import gh.sammie.ghsyllabusapp.WebViews.WebViewActivity;

/**
 * Opens the links of the page shown in WebViewActivity in the same WebView rather than in a
 * browser.
 */
public class CustomWebViewClient extends WebViewClient {

    public final WebViewActivity activity;

    public CustomWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
