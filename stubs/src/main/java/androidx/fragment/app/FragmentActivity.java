// Stand-in for androidx.fragment: an activity that hosts fragments, passing them its lifecycle,
// its options menu and its results.
package androidx.fragment.app;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.ComponentActivity;

/**
 * Relays lifecycle, menu and result calls to the added fragments, in the order they were added;
 * unlike the library, every activity result reaches all added fragments, whichever one asked.
 */
public class FragmentActivity extends ComponentActivity {
    private final FragmentManager fragments = new FragmentManager(this);
    boolean started, resumed;
    Fragment permissionRequester;

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        for (Fragment f : fragments.added()) f.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        for (Fragment f : fragments.added()) f.onResume();
    }

    @Override
    protected void onPause() {
        resumed = false;
        for (Fragment f : fragments.added()) f.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        started = false;
        for (Fragment f : fragments.added()) f.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        for (Fragment f : fragments.added()) {
            f.onDestroyView();
            f.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean show = super.onCreateOptionsMenu(menu);
        for (Fragment f : fragments.added()) {
            if (f.hasOptionsMenu) {
                f.onCreateOptionsMenu(menu, getMenuInflater());
                show = true;
            }
        }
        return show;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean show = super.onPrepareOptionsMenu(menu);
        for (Fragment f : fragments.added()) {
            if (f.hasOptionsMenu) f.onPrepareOptionsMenu(menu);
        }
        return show;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (super.onOptionsItemSelected(item)) return true;
        for (Fragment f : fragments.added()) {
            if (f.hasOptionsMenu && f.onOptionsItemSelected(item)) return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment requester = permissionRequester;
        permissionRequester = null;
        if (requester != null) requester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment f : fragments.added()) f.onActivityResult(requestCode, resultCode, data);
    }
}
