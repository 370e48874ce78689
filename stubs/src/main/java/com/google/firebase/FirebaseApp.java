// Stand-in for Firebase's app object (com.google.firebase:firebase-common). One app per process;
// it holds the process-wide state of the Database, Auth, Storage and Messaging stand-ins, so a new
// process (a new Application under Robolectric) starts from an empty backend. Messaging is made
// with the app, and so is the heartbeat component (app/heartbeat).
package com.google.firebase;

import android.content.Context;

import app.heartbeat.HeartBeatInfo;
import app.heartbeat.HeartBeatRegistrar;

import com.google.firebase.components.ComponentContainer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context context;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new FirebaseApp(app);
            // The heartbeat component, made by the app's own registrar (app/heartbeat), as the
            // real app registers it; SDKs read it through get(HeartBeatInfo.class).
            instance.components.put(HeartBeatInfo.class, HeartBeatRegistrar.INSTANCE.create(instance.container()));
            // Messaging starts with the app, as its auto-init does: the device gets its token.
            com.google.firebase.messaging.FirebaseMessaging.getInstance();
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    /** The component of the given type that the app holds, or null. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> anInterface) {
        return (T) components.get(anInterface);
    }

    /** What components are made from: the app's context, and no registered heartbeat consumers. */
    private ComponentContainer container() {
        return new ComponentContainer() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T get(Class<T> anInterface) {
                return anInterface == Context.class ? (T) context : FirebaseApp.this.get(anInterface);
            }

            @Override
            public <T> Set<T> setOf(Class<T> anInterface) {
                return Collections.emptySet();
            }
        };
    }

    /** The app's single instance of a Firebase product, made on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> type, Supplier<T> factory) {
        return (T) components.computeIfAbsent(type, k -> factory.get());
    }
}
