package waec;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import gh.sammie.ghsyllabusapp.ActivitiesWAEC.WaecWebViewActivity;

/**
 * Keeps the WAEC pages inside the activity's WebView and closes its "Loading..." dialog once a
 * page has finished loading.
 */
public class PdfWebViewClient extends WebViewClient {

    public final WaecWebViewActivity activity;

    public PdfWebViewClient(WaecWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
