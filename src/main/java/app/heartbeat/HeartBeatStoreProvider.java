package app.heartbeat;

import android.content.Context;

import com.google.firebase.inject.Provider;

/**
 * Makes the HeartBeatStore of an app's context and keeps it as the shared one. HeartBeatController
 * asks once (through a Lazy), so each app gets one store.
 */
public final class HeartBeatStoreProvider implements Provider<HeartBeatStore> {
    public final Context context;

    public HeartBeatStoreProvider(Context context) {
        this.context = context;
    }

    @Override
    public HeartBeatStore get() {
        synchronized (HeartBeatStore.class) {
            HeartBeatStore.sharedInstance = new HeartBeatStore(context);
            return HeartBeatStore.sharedInstance;
        }
    }
}
