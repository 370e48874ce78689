/*
 * Dialog button handler whose behaviour depends on type. Type 0 deletes the signed-in Firebase
 * account, type 1 schedules a relaunch of the app and exits the process, and any other value opens
 * the book store dashboard from the holder's owner context; the ActionHolder constructor always
 * uses that last branch. The casts rely on types 0 and 1 being built with a SettingsActivity and
 * other types with an ActionHolder.
 */
package app.callbacks2;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.ui.ActionHolder;
import gh.sammie.ghsyllabusapp.Activities.DashBoardBookStoreUserActivity;
import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;

import java.util.ArrayList;

public final class SettingsActionClickListener
        implements DialogInterface.OnClickListener {
    private final int type;
    /**
     * The field is typed as Object so it can hold either owner, and each switch branch casts it
     * back.
     */
    private final Object context;

    public SettingsActionClickListener(SettingsActivity activity, int type) {
        this.type = type;
        this.context = activity;
    }

    public SettingsActionClickListener(ActionHolder MovieFeedActionHolder) {
        // Type 2 is not handled by a case, so it falls through to the default branch.
        this.type = 2;
        this.context = MovieFeedActionHolder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0: {
                SettingsActivity activity = (SettingsActivity)
                        this.context;
                ArrayList<String> arrayList =
                        SettingsActivity.subscriptionIds;
                FirebaseUser curUser = FirebaseAuth.getInstance().getCurrentUser();
                AccountDeleteSuccessListener onDeleteSuccess =
                        new AccountDeleteSuccessListener(activity);
                // Deleting the auth user runs asynchronously; success goes to
                // AccountDeleteSuccessListener, failure to SettingsErrorListener, and this method
                // returns at once.
                curUser.delete()
                        .addOnSuccessListener(onDeleteSuccess)
                        .addOnFailureListener(new SettingsErrorListener(activity));
                return;
            }
            case 1: {
                Activity activity = (SettingsActivity)
                        this.context;
                ArrayList<String> mSubscriptionIds =
                        SettingsActivity.subscriptionIds;
                // The application context is used for the launch intent, the pending intent and
                // the alarm, so none of them depends on the dialog's activity.
                Context appContext = activity.getApplicationContext();
                try {
                    if (appContext != null) {
                        PackageManager packageManager =
                                appContext.getPackageManager();
                        if (packageManager != null) {
                            // The alarm will start this package's launcher intent after the
                            // process ends.
                            Intent mStartActivity =
                                    packageManager.getLaunchIntentForPackage(appContext.getPackageName());
                            if (mStartActivity != null) {
                                mStartActivity.addFlags(67108864);
                                PendingIntent mPendingIntent;
                                // From API 23 the pending intent is made immutable, and
                                // FLAG_CANCEL_CURRENT replaces any earlier one with the same
                                // request code.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    mPendingIntent =
                                            PendingIntent.getActivity(appContext, 223344,
                                                    mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT
                                                            | PendingIntent.FLAG_IMMUTABLE);
                                } else {
                                    mPendingIntent =
                                            PendingIntent.getActivity(appContext, 223344,
                                                    mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
                                }
                                AlarmManager mgr =
                                        (AlarmManager)
                                                appContext.getSystemService(Activity.ALARM_SERVICE);
                                // The alarm fires 100 ms from now; System.exit then ends this
                                // process, so the launch starts a fresh one.
                                mgr.set(1, System.currentTimeMillis() + 100L, mPendingIntent);
                                System.exit(0);
                            } else {
                                Toast.makeText(appContext, "Was not able" +
                                        " to restart application, mStartActivity null",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(appContext,
                                    "Was not able to restart application, PM null",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(appContext,
                                "Was not able to restart application, Context null",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    // Any exception is only logged, and the app keeps running.
                    Log.e("Constraints", "Was not able" +
                            " to restart application");
                }
                return;
            }
            default: {
                ActionHolder MovieFeedActionHolder = (ActionHolder)
                        this.context;
                // The dashboard is started from the owner's context rather than from the dialog.
                MovieFeedActionHolder.owner.context.startActivity(
                        new Intent(MovieFeedActionHolder.owner.context, DashBoardBookStoreUserActivity.class));
            }
        }
    }
}
