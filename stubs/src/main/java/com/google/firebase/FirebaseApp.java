// Stand-in for Firebase's app object (com.google.firebase:firebase-common). One app per process;
// it holds the process-wide state of the Database, Auth, Storage and Messaging stand-ins, so a new
// process (a new Application under Robolectric) starts from an empty backend.
package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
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

    /** The app's single instance of a Firebase product, made on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> type, Supplier<T> factory) {
        return (T) components.computeIfAbsent(type, k -> factory.get());
    }
}
