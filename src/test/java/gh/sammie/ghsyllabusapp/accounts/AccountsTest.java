/*
 * Exercises sign-up, log-in, password reset and log-out through the real screens. Every flow
 * begins at a fresh SetupActivity. The next screen is built from the intent that screen queued, so
 * extras pass as they would on a device. Database contents are read back with a one-shot listener
 * and checked field by field. Toasts and EditText errors carry the refusals, and started()
 * returning null shows that no navigation happened.
 */
package gh.sammie.ghsyllabusapp.accounts;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.LoginActivity;
import gh.sammie.ghsyllabusapp.Activities.RegisterActivity;
import gh.sammie.ghsyllabusapp.Activities.SetupActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /** Builds the activity that the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Popping the intent here means a later started() on the same activity only sees newer
        // ones; a missing intent fails with a NullPointerException.
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs the Firebase work the new screen queued in onCreate before the test touches it.
        idle();
        return activity;
    }

    static <T extends Activity> T fromSetup(int button, Class<T> type) {
        // A new setup screen per call, so tests share no activity.
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        setup.findViewById(button).performClick();
        return next(setup, type);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** What the Database stand-in holds at the path. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> read(String path) {
        // A one-element array lets the anonymous listener hand its value out; captured locals must
        // be effectively final.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener only fires when the main looper runs, so without this the result would
        // still be null.
        idle();
        // An absent path gives null; a path holding a plain value would fail this cast.
        return (Map<String, Object>) value[0];
    }

    static String uid() {
        // Only valid while signed in; otherwise getCurrentUser() is null.
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    @Test
    public void signUpFromSetupWritesUserRecordAndOpensDashboard() {
        RegisterActivity register = fromSetup(R.id.register_btn, RegisterActivity.class);
        type(register, R.id.emailEt, "kofi@mail.example");
        type(register, R.id.passwordEdt, "abc123");
        register.findViewById(R.id.registerBtn).performClick();
        idle();

        Map<String, Object> record = read("Users/" + uid());
        assertEquals("kofi@mail.example", record.get("email"));
        assertEquals(uid(), record.get("uid"));
        // Sign-up has no name field, so the record carries the defaults: "Anonymous", image
        // "default", empty cover, typingTo "noOne".
        assertEquals("Anonymous", record.get("name"));
        assertEquals("default", record.get("image"));
        assertEquals("user", record.get("userType"));
        assertEquals("", record.get("cover"));
        assertEquals("noOne", record.get("typingTo"));
        assertEquals(DashBoardActivity.class.getName(), started(register).getComponent().getClassName());
        // Register finishes after opening the dashboard, so back does not return to the form.
        assertTrue(register.isFinishing());
    }

    @Test
    public void signUpRefusesBadEmailShortPasswordAndTakenAddress() {
        RegisterActivity register = fromSetup(R.id.register_btn, RegisterActivity.class);
        type(register, R.id.emailEt, "kofi@");
        type(register, R.id.passwordEdt, "abc123");
        register.findViewById(R.id.registerBtn).performClick();
        // The email check fails before any account call, so no idle is needed.
        assertEquals("Invalid Email", ((EditText) register.findViewById(R.id.emailEt)).getError().toString());

        // surrounding spaces are trimmed before the length check
        type(register, R.id.emailEt, "kofi@mail.example");
        // Trimmed this is "12345", five characters, which is refused, while the six-character
        // "abc123" is accepted.
        type(register, R.id.passwordEdt, "  12345  ");
        register.findViewById(R.id.registerBtn).performClick();
        idle();
        assertEquals("Password Length must 9 or more", ((EditText) register.findViewById(R.id.passwordEdt)).getError().toString());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // The address now belongs to an account, but nobody is signed in, so only the duplicate
        // check can fail.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("kofi@mail.example", "secret123");
        FirebaseAuth.getInstance().signOut();
        idle();
        // The email field still holds the valid address typed above.
        type(register, R.id.passwordEdt, "abc123");
        register.findViewById(R.id.registerBtn).performClick();
        idle();
        assertEquals("The email address is already in use by another account.", ShadowToast.getTextOfLatestToast());
        // A failed sign-up leaves the user on the form.
        assertNull(started(register));
    }

    @Test
    public void logInFromSetupWritesDefaultRecordThenOpensDashboard() {
        // An account with no Users record yet, so log-in has to create one.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("esi@mail.example", "secret123");
        FirebaseAuth.getInstance().signOut();
        idle();

        LoginActivity login = fromSetup(R.id.login_btn, LoginActivity.class);
        type(login, R.id.emailEt, "esi@mail.example");
        type(login, R.id.passwordEdt, "secret123");
        login.findViewById(R.id.loginBtn).performClick();
        idle();

        Map<String, Object> record = read("Users/" + uid());
        // Log-in wrote the same defaults as sign-up because no record existed.
        assertEquals("esi@mail.example", record.get("email"));
        assertEquals("Anonymous", record.get("name"));
        assertEquals("default", record.get("image"));
        assertEquals("user", record.get("userType"));
        assertEquals(DashBoardActivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void logInKeepsExistingRecordAndReportsWrongPassword() {
        // Here the Users record exists, with name "Ama" and type "admin", before log-in.
        TestSupport.signIn("ama@mail.example", "Ama", "admin");
        FirebaseAuth.getInstance().signOut();

        // Register's "have an account" leads to the same screen
        RegisterActivity register = fromSetup(R.id.register_btn, RegisterActivity.class);
        register.findViewById(R.id.have_account).performClick();
        LoginActivity login = next(register, LoginActivity.class);

        type(login, R.id.emailEt, "ama@mail.example");
        type(login, R.id.passwordEdt, "wrong-one");
        login.findViewById(R.id.loginBtn).performClick();
        idle();
        // The Firebase error text is shown as a toast as it is.
        assertEquals("The password is invalid or the user does not have a password.", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(started(login));

        // The same screen accepts a second try without being rebuilt.
        type(login, R.id.passwordEdt, "secret123");
        login.findViewById(R.id.loginBtn).performClick();
        idle();
        Map<String, Object> record = read("Users/" + uid());
        assertEquals("Ama", record.get("name"));
        // The existing record is kept, not replaced by defaults, so an admin stays an admin.
        assertEquals("admin", record.get("userType"));
        assertEquals(DashBoardActivity.class.getName(), started(login).getComponent().getClassName());
    }

    /**
     * Opens the recover dialog, types the address and presses its positive button, then runs the
     * resulting Firebase work.
     */
    private static AlertDialog askReset(LoginActivity login, String email) {
        login.findViewById(R.id.recoverPassTv).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The field is found by type, not id: the first EditText met depth-first; with none,
        // setText fails on null.
        EditText field = findEditText(dialog.getWindow().getDecorView());
        field.setText(email);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    private static EditText findEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void passwordResetMailGoesToKnownAddressOnly() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("yaw@mail.example", "secret123");
        FirebaseAuth.getInstance().signOut();
        idle();
        LoginActivity login = fromSetup(R.id.login_btn, LoginActivity.class);

        // The spaces are trimmed before sending: the recorded mail below is the bare address.
        askReset(login, " yaw@mail.example ");
        assertEquals("Email sent", ShadowToast.getTextOfLatestToast());

        askReset(login, "nobody@mail.example");
        assertEquals("There is no user record corresponding to this identifier. The user may have been deleted.",
                ShadowToast.getTextOfLatestToast());
        // Exactly one mail was sent; the unknown address added none.
        assertEquals(java.util.Collections.singletonList("yaw@mail.example"), FirebaseAuth.getInstance().sentResetMails);
    }

    @Test
    public void homeMenuLogoutReturnsToSetup() {
        TestSupport.signIn("ama@mail.example", "Ama", "user");
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        // The signed-in menu shows logout; the item is handed straight to the handler instead of
        // being tapped.
        MenuItem logout = shadowOf(dashboard).getOptionsMenu().findItem(R.id.action_logout);
        assertTrue(logout.isVisible());
        dashboard.onOptionsItemSelected(logout);
        idle();

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(SetupActivity.class.getName(), started(dashboard).getComponent().getClassName());
        // Logging out also finishes home, so back cannot return to it signed out.
        assertTrue(dashboard.isFinishing());
    }
}
