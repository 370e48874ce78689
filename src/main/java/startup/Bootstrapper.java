package startup;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Start-up work of the application: makes sure the default FirebaseApp is there for every
 * screen.
 */
public final class Bootstrapper {
    private final Context context;

    private Bootstrapper(Context context) {
        this.context = context;
    }

    public static Bootstrapper init(Context context) {
        return new Bootstrapper(context);
    }

    public void start() {
        FirebaseApp.initializeApp(context);
    }
}
