// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase:
// firebase-messaging): the service the app declares for "com.google.firebase.MESSAGING_EVENT". The
// messaging stand-in creates it for each new token and each message of this device, calls
// onNewToken or onMessageReceived on the main looper, then lets it go, as the system does with a
// started service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.util.Log;

import java.util.List;
import java.util.function.Consumer;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /** Runs call on a new instance of the app's messaging service, if the manifest declares one. */
    static void dispatch(Context context, Consumer<FirebaseMessagingService> call) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) {
            Log.w("FirebaseMessaging", "No service handles com.google.firebase.MESSAGING_EVENT");
            return;
        }
        FirebaseMessagingService service;
        try {
            service = (FirebaseMessagingService) Class.forName(services.get(0).serviceInfo.name, true,
                    FirebaseMessagingService.class.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Cannot create " + services.get(0).serviceInfo.name, e);
        }
        service.attachBaseContext(context);
        service.onCreate();
        try {
            call.accept(service);
        } finally {
            service.onDestroy();
        }
    }
}
