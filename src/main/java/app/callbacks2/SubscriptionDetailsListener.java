package app.callbacks2;

import android.widget.Toast;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;

import java.util.List;

public class SubscriptionDetailsListener implements u2.g_2 {
    public final SettingsActivity settingsActivity;
    public final String productId;

    public SubscriptionDetailsListener(SettingsActivity settingsActivity, String productId) {
        this.settingsActivity = settingsActivity;
        this.productId = productId;
    }

    @Override
    public void a(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.a == 0) {
            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                u2.d_2.a_2 builder = u2.d_2.a();
                builder.b(skuDetailsList.get(0));
                u2.d_2 flowParams = builder.a();

                settingsActivity.billingClient.d(settingsActivity, flowParams);
            } else {
                // Subscription item not found message
                Toast.makeText(settingsActivity.getApplicationContext(), "Subscribe Item " + productId + " not Found", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Error message
            Toast.makeText(settingsActivity.getApplicationContext(), " Error " + billingResult.b, Toast.LENGTH_LONG).show();
        }
    }
}
