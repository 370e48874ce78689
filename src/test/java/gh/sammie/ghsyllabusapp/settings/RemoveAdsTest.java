/*
 * Exercises the ad-removal subscription rows in Settings against a billing client that reports no
 * paid purchase. The dashboard's startup sync must switch ads back on. Tapping a plan and leaving
 * the purchase screen must leave the preferences unchanged. A held purchase whose signature fails
 * verification must be refused. StopAds in app_settings and the per-plan flags in MyPref are the
 * state that both the app and the assertions read.
 */
package gh.sammie.ghsyllabusapp.settings;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.settings.SettingsTest.openSettings;
import static gh.sammie.ghsyllabusapp.settings.SettingsTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;
import gh.sammie.ghsyllabusapp.R;

/** Issue 14, remove ads: the subscription rows of Settings against the billing stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

    /**
     * Searches the view tree depth first for a TextView whose text equals text exactly. It returns
     * false when nothing matches, an empty ViewGroup included, and ReviewUpdateTest uses it too.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void tapPlan(SettingsActivity settings, int position) {
        ListView list = settings.findViewById(R.id.listview);
        // Builds the row view for position and fires the list's item click with it, as a tap
        // would, passing the position as the id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    @Test
    public void subscribingRunsTheFlowAndAdsStayOn() {
        // StopAds starts true, so a later false can only come from the dashboard's sync. commit
        // writes synchronously before the dashboard opens.
        prefs("app_settings").edit().putBoolean("StopAds", true).commit();
        // the dashboard's sync finds no subscription: ads back on
        Robolectric.buildActivity(DashBoardActivity.class).setup();
        idle();
        // The default of true means a missing key would also fail, so the sync must actually store
        // false.
        assertFalse(prefs("app_settings").getBoolean("StopAds", true));

        SettingsActivity settings = openSettings().get();
        ListView list = settings.findViewById(R.id.listview);
        TextView status = list.getAdapter().getView(0, null, list).findViewById(R.id.textView1);
        // Row 0's status line reflects the unpaid state, and the two spaces before "=" are part of
        // the expected text.
        assertEquals("Subscription Status  = Not Subscribed", status.getText().toString());

        tapPlan(settings, 0);
        // the store's purchase screen was asked for (billing/BuyIntentCall) and the user left it
        assertTrue(shows(settings.getWindow().getDecorView(), "Purchase Canceled"));
        // After the cancelled purchase neither ads nor the monthly flag change, and the defaults
        // of false mean the keys may also be absent.
        assertFalse(prefs("app_settings").getBoolean("StopAds", false));
        assertFalse(prefs("MyPref").getBoolean("monthly", false));
    }

    @Test
    public void purchaseWithoutValidSignatureIsRefused() throws Exception {
        SettingsActivity settings = openSettings().get();
        // a purchase only a test can make, held by the store: the flow answers "already owned"
        BillingClient.addPurchaseForTest(settings, BillingClient.SkuType.SUBS, new Purchase(
                "{\"productId\":\"yearly\",\"purchaseToken\":\"tok-1\",\"purchaseState\":0,\"acknowledged\":false}",
                "c2lnbmF0dXJl"));

        tapPlan(settings, 2);
        // Tapping row 2 meets the held purchase, and verification fails, so the toast reports it
        // and the yearly flag stays unset.
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs("MyPref").getBoolean("yearly", false));
        assertFalse(prefs("app_settings").getBoolean("StopAds", false));
    }
}
