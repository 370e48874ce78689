/*
 * Handles the subscription details requested from SettingsActivity. When the query succeeds with
 * at least one product, it launches the purchase flow for the first result. Otherwise it toasts a
 * not-found or an error message.
 */
package app.callbacks2;

import android.widget.Toast;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;

import java.util.List;

public class SubscriptionDetailsListener implements SkuDetailsResponseListener {
    public final SettingsActivity settingsActivity;
    public final String productId;

    public SubscriptionDetailsListener(SettingsActivity settingsActivity, String productId) {
        this.settingsActivity = settingsActivity;
        this.productId = productId;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // 0 is the billing library's OK code; any other code leads to the error toast with the
        // debug message.
        if (billingResult.getResponseCode() == 0) {
            // A null or empty list means the product id was not found; when several entries come
            // back, only the first is offered.
            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                builder.setSkuDetails(skuDetailsList.get(0));
                BillingFlowParams flowParams = builder.build();

                // The flow is launched with the activity itself because billing needs an Activity
                // to show its screen.
                settingsActivity.billingClient.launchBillingFlow(settingsActivity, flowParams);
            } else {
                // Subscription item not found message
                Toast.makeText(settingsActivity.getApplicationContext(), "Subscribe Item " + productId + " not Found", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Error message
            Toast.makeText(settingsActivity.getApplicationContext(), " Error " + billingResult.getDebugMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
