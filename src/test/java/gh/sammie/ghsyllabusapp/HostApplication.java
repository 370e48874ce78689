package gh.sammie.ghsyllabusapp;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

import gh.sammie.ghsyllabusapp.App.MyApplication;

/**
 * The app's MyApplication as Android starts it: the content providers of the manifest (Firebase's
 * init provider, Picasso's, the FileProvider) are created before Application.onCreate. Robolectric
 * doesn't create them by itself, so this does, then runs the app's own onCreate.
 */
public class HostApplication extends MyApplication {

    @Override
    public void onCreate() {
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
