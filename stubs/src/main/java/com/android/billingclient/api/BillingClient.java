// Stand-in for Google Play Billing (com.android.billingclient:billing): a store that answers unpaid; no network.
//
// The store holds no purchases: queryPurchases answers OK with an empty list, querySkuDetailsAsync
// answers with one SkuDetails per asked sku, and launchBillingFlow buys nothing: it asks for a buy
// intent through the app's billing/BuyIntentCall, then reports USER_CANCELED to the
// PurchasesUpdatedListener (ITEM_ALREADY_OWNED when a test purchase holds the sku). Results reach listeners on the main looper, as the real client's do.
//
// TEST-ONLY HOOK: BillingClient.addPurchaseForTest(context, skuType, purchase) adds a purchase to
// the store of that context's Application (each Robolectric test gets a fresh one). Only a test may
// call it, never the app. A purchase made this way is just data: the app's own purchase check and
// signature verification still decide whether it counts.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import billing.BillingConnection;
import billing.BuyIntentCall;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class BillingClient {
    private static final Map<Context, Map<String, List<Purchase>>> TEST_PURCHASES = new WeakHashMap<>();

    private static final ExecutorService BILLING_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "PlayBillingLibrary");
        thread.setDaemon(true);
        return thread;
    });

    private final Context appContext;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final BillingConnection connection;
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        appContext = context.getApplicationContext();
        purchasesUpdatedListener = listener;
        // The store's billing service: a buy intent for any sku the store does not hold.
        connection = new BillingConnection(appContext, (apiVersion, packageName, sku, type, payload, extras) -> {
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", owns(sku, null)
                    ? BillingResponseCode.ITEM_ALREADY_OWNED : BillingResponseCode.OK);
            return answer;
        });
    }

    /** Test-only: adds a purchase of the given sku type ("inapp" or "subs") to the store. */
    public static void addPurchaseForTest(Context context, String skuType, Purchase purchase) {
        synchronized (TEST_PURCHASES) {
            TEST_PURCHASES.computeIfAbsent(context.getApplicationContext(), c -> new HashMap<>())
                    .computeIfAbsent(skuType, t -> new ArrayList<>())
                    .add(purchase);
        }
    }

    private List<Purchase> purchases(String skuType) {
        synchronized (TEST_PURCHASES) {
            Map<String, List<Purchase>> byType = TEST_PURCHASES.get(appContext);
            List<Purchase> list = byType == null ? null : byType.get(skuType);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    private boolean owns(String sku, String purchaseToken) {
        for (String type : new String[]{SkuType.INAPP, SkuType.SUBS}) {
            for (Purchase p : purchases(type)) {
                if (sku != null && sku.equals(p.getSku())) return true;
                if (purchaseToken != null && purchaseToken.equals(p.getPurchaseToken())) return true;
            }
        }
        return false;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "Stand-in store: code " + code);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener listener) {
        post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        return result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK), purchases(skuType));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        post(() -> {
            if (!ready) {
                listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
                return;
            }
            List<SkuDetails> details = new ArrayList<>();
            if (params.skus != null) {
                for (String sku : params.skus) {
                    try {
                        details.add(new SkuDetails(new JSONObject().put("productId", sku)
                                .put("type", params.type).toString()));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details);
        });
    }

    /**
     * Asks the store for a buy intent through the app's BuyIntentCall (billing/), as the real client
     * does, on the billing thread. An owned sku is refused with ITEM_ALREADY_OWNED; otherwise the
     * purchase screen would open, and here the user cancels it. Either way the purchases-updated
     * listener hears the outcome.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        SkuDetails skuDetails = params.skuDetails;
        int responseCode;
        try {
            Bundle buyIntent = (Bundle) BILLING_THREAD.submit(new BuyIntentCall(connection, 9, skuDetails,
                    skuDetails.getType(), params, new Bundle())).get(5000L, TimeUnit.MILLISECONDS);
            responseCode = buyIntent.getInt("RESPONSE_CODE");
        } catch (TimeoutException e) {
            responseCode = BillingResponseCode.SERVICE_TIMEOUT;
        } catch (Exception e) {
            responseCode = BillingResponseCode.SERVICE_DISCONNECTED;
        }
        if (responseCode != BillingResponseCode.OK) {
            int code = responseCode;
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(code), null));
            return result(code);
        }
        post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        return result(BillingResponseCode.OK);
    }

    /** OK for the token of a purchase the store holds, ITEM_NOT_OWNED otherwise. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        post(() -> {
            int code;
            if (!ready) code = BillingResponseCode.SERVICE_DISCONNECTED;
            else if (owns(null, params.purchaseToken)) code = BillingResponseCode.OK;
            else code = BillingResponseCode.ITEM_NOT_OWNED;
            listener.onAcknowledgePurchaseResponse(result(code));
        });
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchases) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(context, listener) {
            };
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }
}
