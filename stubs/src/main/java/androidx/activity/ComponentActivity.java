// Stand-in for androidx.activity: the base activity of AndroidX, on the framework's Activity, with
// its back-press dispatcher and activity result registrations (runtime permission requests).
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

import java.util.ArrayList;
import java.util.List;

public class ComponentActivity extends Activity {
    private static final String ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS";
    private static final String EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";
    private static final String EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";
    // Request codes of registrations sit above the 16 bits that the app's own codes use.
    private static final int FIRST_REQUEST_CODE = 0x10000;

    /**
     * Back presses always go straight to the activity's own handling in this stub; the library's
     * dispatcher first runs any enabled callbacks added to it.
     */
    private final OnBackPressedDispatcher onBackPressedDispatcher =
            new OnBackPressedDispatcher(() -> ComponentActivity.super.onBackPressed());
    private final List<Registration<?, ?>> registrations = new ArrayList<>();

    private static final class Registration<I, O> {
        final ActivityResultContract<I, O> contract;
        final ActivityResultCallback<O> callback;

        Registration(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
            this.contract = contract;
            this.callback = callback;
        }

        void dispatch(int resultCode, Intent data) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }

    /**
     * No lifecycle check is made in this stub, whereas the library throws IllegalStateException
     * when an activity registers after it has started.
     */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        Registration<I, O> registration = new Registration<>(contract, callback);
        int requestCode = FIRST_REQUEST_CODE + registrations.size();
        registrations.add(registration);
        return new ActivityResultLauncher<I>() {
            // The options argument is ignored in this stub; the library passes their bundle on
            // when it starts the activity for a result.
            @Override
            public void launch(I input, ActivityOptionsCompat options) {
                // An answer known at once (e.g. a permission already granted) comes on the main
                // looper; otherwise the request is made and answered in the result callbacks below.
                ActivityResultContract.SynchronousResult<O> now = contract.getSynchronousResult(ComponentActivity.this, input);
                if (now != null) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onActivityResult(now.getValue()));
                    return;
                }
                Intent intent = contract.createIntent(ComponentActivity.this, input);
                if (ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                    requestPermissions(intent.getStringArrayExtra(EXTRA_PERMISSIONS), requestCode);
                } else {
                    startActivityForResult(intent, requestCode);
                }
            }
        };
    }

    private Registration<?, ?> registration(int requestCode) {
        int index = requestCode - FIRST_REQUEST_CODE;
        return index >= 0 && index < registrations.size() ? registrations.get(index) : null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Registration<?, ?> registration = registration(requestCode);
        if (registration != null) {
            Intent data = new Intent().putExtra(EXTRA_PERMISSIONS, permissions)
                    .putExtra(EXTRA_PERMISSION_GRANT_RESULTS, grantResults);
            registration.dispatch(RESULT_OK, data);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Registration<?, ?> registration = registration(requestCode);
        if (registration != null) {
            registration.dispatch(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
