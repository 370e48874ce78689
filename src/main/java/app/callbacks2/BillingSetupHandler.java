/*
 * Reconciles DashBoardActivity's subscription state with the Play Billing library once the billing
 * connection is set up. On an OK result it queries existing subscription purchases, marks each SKU
 * in the activity's static skus list as purchased or not, and writes a StopAds preference. Any
 * other response code, and a service disconnect, leave the state untouched.
 */
package app.callbacks2;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 🔁 BillingClient setup callback for DashBoardActivity.
 */
public class BillingSetupHandler implements BillingClientStateListener {
    public final DashBoardActivity activity;

    public BillingSetupHandler(DashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Purchase.PurchasesResult result = activity.billingClient.queryPurchases(BillingClient.SkuType.SUBS);
            List<Purchase> purchases = result.getPurchasesList();
            // Collects the positions in skus that matched a purchase, so the second loop can clear
            // every SKU that had no purchase.
            List<Integer> purchaseIndex = new ArrayList<>();

            if (purchases != null && purchases.size() > 0) {
                for (Purchase purchase : purchases) {
                    // A purchase whose SKU is not in skus gives -1 and is skipped.
                    int index = DashBoardActivity.skus.indexOf(purchase.getSku());
                    if (index > -1) {
                        purchaseIndex.add(index);
                        // A matched SKU counts as purchased only when its state is PURCHASED; a
                        // matched purchase in another state is stored as false but still sets
                        // StopAds to true below.
                        activity.setSkuPurchased(DashBoardActivity.skus.get(index), purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED);
                        Log.e("BILLING", "Purchase found " + DashBoardActivity.skus.get(index));
                        activity.prefs.putBoolean("StopAds", true);
                        Log.e("---> INAPP", "onBillingSetupFinished: Your subscription is active");
                    }
                }

                // Example: with three skus and purchases matching indexes 0 and 2, only index 1 is
                // set to not purchased here.
                for (int i = 0; i < DashBoardActivity.skus.size(); i++) {
                    if (purchaseIndex.indexOf(i) == -1) {
                        activity.setSkuPurchased(DashBoardActivity.skus.get(i), false);
                    }
                }
            } else {
                Log.e("BILLING", "No Purchase found: ");
                // With no purchases, every SKU is cleared and StopAds is written false once per
                // SKU.
                for (String sku : DashBoardActivity.skus) {
                    activity.setSkuPurchased(sku, false);
                    activity.prefs.putBoolean("StopAds", false);
                    Log.e("---> INAPP", "onBillingSetupFinished: No Active subscription");
                }
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {}
}
