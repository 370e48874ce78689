/*
 * Tests the settings screen reached from the dashboard's menu. fromHomeMenu clicks a menu item and
 * returns the intent it started, openSettings builds SettingsActivity from that intent, and prefs
 * opens the preference files the app writes. Dark mode, the post switch, clearing data and
 * deleting the account are driven through their views and dialogs. They are then checked through
 * preferences, the messaging topic set read by reflection, the activity manager and alarm shadows,
 * and the auth state. FeedbackTest and RemoveAdsTest reuse the package-private helpers.
 */
package gh.sammie.ghsyllabusapp.settings;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.TypedValue;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Set;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;
import gh.sammie.ghsyllabusapp.Activities.SplashActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;

/** Issue 14, settings: dark mode, post notifications, clear data, delete account; opened from Home's menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Home's menu item clicked on the dashboard; returns the intent it started. */
    static Intent fromHomeMenu(int itemId) {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        shadowOf(dashboard).clickMenuItem(itemId);
        // started returns the intent the dashboard launched from that menu item.
        return started(dashboard);
    }

    static ActivityController<SettingsActivity> openSettings() {
        Intent intent = fromHomeMenu(R.id.settings);
        // Fails early if the Settings item opened some other screen.
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        idle();
        return controller;
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static boolean dark(Activity activity) {
        TypedValue light = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.isLightTheme, light, true);
        // A theme whose isLightTheme resolves to 0 counts as dark. If the attribute does not
        // resolve, data keeps its default of 0 and also reads as dark.
        return light.data == 0;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> topics() throws Exception {
        // Reads the private topics field of the FirebaseMessaging instance by reflection, so
        // renaming that field makes this throw NoSuchFieldException.
        Field f = FirebaseMessaging.class.getDeclaredField("topics");
        f.setAccessible(true);
        return (Set<String>) f.get(FirebaseMessaging.getInstance());
    }

    @Test
    public void darkModeSwitchStoresChoiceRecreatesAndScreensOpenDark() {
        ActivityController<SettingsActivity> controller = openSettings();
        SettingsActivity settings = controller.get();
        assertFalse(dark(settings));

        settings.findViewById(R.id.theme_switch).performClick();
        // The choice is stored at the moment of the click, before any dialog button is pressed.
        assertTrue(prefs("prefs").getBoolean("dark_theme", false));
        assertEquals("Dark Mode ON", settings.themeSwitch.getText().toString());

        // "No thanks" recreates the screen, which now opens dark.
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_NEGATIVE).performClick();
        idle();
        // Recreation replaces the instance, so the controller now holds a new activity.
        assertTrue(controller.get() != settings);
        assertTrue(dark(controller.get()));
        assertTrue(((android.widget.CompoundButton) controller.get().findViewById(R.id.theme_switch)).isChecked());

        // and so does the dashboard
        assertTrue(dark(Robolectric.buildActivity(DashBoardActivity.class).setup().get()));

        // Switched off, "Restart" sets an alarm that relaunches the app, then ends the process
        // (System.exit, refused here so that the test goes on).
        controller.get().findViewById(R.id.theme_switch).performClick();
        assertFalse(prefs("prefs").getBoolean("dark_theme", true));
        SecurityManager before = System.getSecurityManager();
        boolean[] exitCalled = {false};
        // checkExit records the call and throws, so System.exit cannot end the test JVM.
        // checkPermission allows every other check.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitCalled[0] = true;
                throw new SecurityException("exit");
            }
        });
        try {
            ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
            idle();
        } finally {
            // Restores the previous manager whatever the click does.
            System.setSecurityManager(before);
        }
        assertTrue(exitCalled[0]);
        AlarmManager alarms = (AlarmManager) controller.get().getSystemService(Context.ALARM_SERVICE);
        // getNextScheduledAlarm returns the earliest alarm set, and its PendingIntent must
        // relaunch at SplashActivity.
        Intent relaunch = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
    }

    @Test
    public void postSwitchSubscribesAndUnsubscribesPostTopic() throws Exception {
        SettingsActivity settings = openSettings().get();

        settings.findViewById(R.id.notif_switch_post).performClick();
        idle();
        assertTrue(prefs("Notification_SP").getBoolean("POST", false));
        // Turning the switch on both stores POST as true and adds POST to the subscribed topics.
        assertTrue(topics().contains("POST"));
        assertEquals("You will receive post notifications", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.notif_switch_post).performClick();
        idle();
        assertFalse(prefs("Notification_SP").getBoolean("POST", true));
        // The second click reverses both, and the default of true makes a missing key fail as
        // well.
        assertFalse(topics().contains("POST"));
        assertEquals("You will not receive post notifications", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearDataAsksThenClears() {
        SettingsActivity settings = openSettings().get();
        ActivityManager am = (ActivityManager) settings.getSystemService(Context.ACTIVITY_SERVICE);

        settings.findViewById(R.id.clearApp).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Warning !", shadowOf(dialog).getTitle().toString());
        dialog.getButton(BUTTON_NEGATIVE).performClick();
        idle();
        // The first attempt is cancelled, so no data may be cleared.
        assertFalse(shadowOf(am).isApplicationUserDataCleared());

        settings.findViewById(R.id.clearApp).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the second attempt is what makes the activity manager record the clear.
        assertTrue(shadowOf(am).isApplicationUserDataCleared());
    }

    @Test
    public void deleteAccountAsksThenDeletesSignedInAccount() {
        SettingsActivity signedOut = openSettings().get();
        signedOut.findViewById(R.id.txt_deleteAccount).performClick();
        // With nobody signed in, the delete action only shows a toast and opens no dialog.
        assertEquals("No Account Found", ShadowToast.getTextOfLatestToast());

        TestSupport.signIn("kofi@mail.example", "Kofi", "user");
        SettingsActivity settings = openSettings().get();
        settings.findViewById(R.id.txt_deleteAccount).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(settings.isFinishing());
        FirebaseAuth.getInstance().signInWithEmailAndPassword("kofi@mail.example", "secret123");
        idle();
        // Signing in again with the same email fails, so the account itself was deleted, not just
        // signed out.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
