/*
 * Wraps one buy-intent request to the billing service as a Callable so it can run on another
 * thread. call() reads the owner's service and context only when it runs, and a RemoteException
 * from the service passes straight to whoever runs it.
 */
package billing;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingFlowParams;

import java.util.concurrent.Callable;

public final class BuyIntentCall implements Callable {

    public final BillingConnection owner;
    public final int apiVersion;
    public final SkuDetails skuDetails;
    public final String type;
    public final Bundle extras;

    @Override
    public final Object call() throws RemoteException {
        // The service's reply is returned unchanged, and the package name is taken from the
        // owner's context at call time.
        return this.owner.service.getBuyIntentExtraParams(this.apiVersion, this.owner.context.getPackageName(), this.skuDetails.getSku(), this.type, (String) null, this.extras);
    }

    public BuyIntentCall(BillingConnection owner, int apiVersion, SkuDetails skuDetails, String type, BillingFlowParams transportBackend, Bundle extras) {
        this.owner = owner;
        this.apiVersion = apiVersion;
        this.skuDetails = skuDetails;
        this.type = type;
        this.extras = extras;
    }
}
