package billing;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The store's billing service as the billing client calls it.
 */
public interface BillingService {
    /**
     * Returns a Bundle whose int "RESPONSE_CODE" says whether the purchase of sku may go ahead.
     */
    Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
                                   String developerPayload, Bundle extras) throws RemoteException;
}
