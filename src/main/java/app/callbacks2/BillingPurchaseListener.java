/*
 * Runs when the billing client finishes connecting and, on response code 0, reconciles the
 * subscription flags in SettingsActivity with the purchases the client reports for the "subs"
 * type. Any purchases are first handed to processPurchases. Each known SKU is then marked
 * subscribed according to its purchase state, and ids in subscriptionIds with no matching purchase
 * are marked unsubscribed. With no purchases, every subscription is cleared and StopAds in
 * appStore is set to false.
 */
package app.callbacks2;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;

import java.util.ArrayList;
import java.util.List;

public class BillingPurchaseListener implements BillingClientStateListener {

    public final SettingsActivity settingsActivity;

    public BillingPurchaseListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {

            // Code 0 is the billing library's OK response; any other result leaves every stored
            // flag untouched.
            if(billingResult.getResponseCode() == 0) {
                List<Purchase> purchases = settingsActivity.billingClient.queryPurchases("subs").getPurchasesList();
                if(purchases != null && purchases.size() > 0) {
                    settingsActivity.processPurchases(purchases);
                }

                // s collects the subscriptionIds indexes that appeared among the purchases, so the
                // second loop can find the ids left without one.
                ArrayList<Integer> s = new ArrayList<>();

                if(purchases != null && purchases.size() > 0) {

                    for(Purchase purchase: purchases) {
                        // A SKU not listed in subscriptionIds gives -1 and is skipped, affecting
                        // neither s nor any flag.
                        int subscriptionIdx = SettingsActivity.subscriptionIds.indexOf(purchase.getSku());
                        if(subscriptionIdx > -1) {
                            s.add(subscriptionIdx);
                            // purchase state 1: purchased
                            boolean purchased = purchase.getPurchaseState() == 1;
                            settingsActivity.setSubscribed(SettingsActivity.subscriptionIds.get(subscriptionIdx), purchased);
                            // StopAds is only ever switched on in this branch, never off, so one
                            // purchased subscription keeps it true even when another listed
                            // purchase is not in the purchased state.
                            if (purchased) {
                                settingsActivity.appStore.putBoolean("StopAds", true);
                            }
                        }
                    }

                    // Example: with three ids and purchases matching indexes 0 and 2, s is [0, 2],
                    // so only index 1 is set to false.
                    for(int i = 0; i < SettingsActivity.subscriptionIds.size() ; i++) {
                        if (s.indexOf(i) == -1) {
                            settingsActivity.setSubscribed(SettingsActivity.subscriptionIds.get(i), false);
                        }
                    }

                }else {
                    for (String subscription: SettingsActivity.subscriptionIds) {
                        settingsActivity.setSubscribed(subscription, false);
                        settingsActivity.appStore.putBoolean("StopAds", false);
                    }
                }
            }

    }

    @Override
    public void onBillingServiceDisconnected() {

    }
}
