package billing;

import android.content.Context;

/**
 * A billing client's link to the store: the app's context and the store's billing service.
 */
public final class BillingConnection {
    public final Context context;
    public final BillingService service;

    public BillingConnection(Context context, BillingService service) {
        this.context = context;
        this.service = service;
    }
}
