/*
 * Builds the main dashboard and wires its background services. It applies the dark theme before
 * inflating. It records the signed-in user's id and messaging token. It wires five buttons: four
 * swap a fresh fragment into R.id.content, and one opens a popup menu. Billing, review and update
 * work each start in onCreate with the activity handed to a callback object, and the public fields
 * and final methods here are what those objects can reach. onResume asks for update info on every
 * return to the screen, and onDestroy closes the billing connection that onCreate opened.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Arrays;

import app.callbacks2.AppUpdateStateListener;
import app.callbacks2.BillingSetupHandler;
import app.callbacks2.DashBoardFilterClickListener;
import app.callbacks2.DashBoardMenuItemClickListener;
import app.callbacks2.InAppUpdateListener;
import app.callbacks2.ReviewRequestListener;
import app.chat.ChatListFragment;
import app.chat.ForumFragment;
import app.chat.HomeFragment;
import app.chat.UserListFragment;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.Services.MyFirebaseMessagingService;
import preferences.PreferenceHolder;

/**
 * The main screen: a toolbar over the fragment container R.id.content, with a row of buttons
 * under it that show the Home, Forum, Chats and Users pages, and a "More" button whose menu opens
 * announcements, the profile, notifications and groups. It also refreshes the subscription state
 * ("StopAds"), asks for a review and resumes an in-app update.
 */
public class DashBoardActivity extends AppCompatActivity {

    /** The subscription ids, as in SettingsActivity. */
    public static final ArrayList<String> skus = new ArrayList<>(Arrays.asList("monthly", "3_months", "yearly"));

    public Toolbar toolbar;
    public Context context;
    public PreferenceHolder prefs;
    /**
     * Opened in onCreate and closed in onDestroy, so its lifetime matches the activity's.
     */
    public BillingClient billingClient;
    public ReviewManager playReviewManager;
    public ReviewInfo reviewInfo;
    /**
     * The update manager: a state listener is registered on it in onCreate, and onResume queries
     * it.
     */
    public AppUpdateManager reviewManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate and setContentView, or the views are
        // already inflated with the default; an absent key counts as false, giving the light
        // theme.
        SharedPreferences themePrefs = getSharedPreferences("prefs", MODE_PRIVATE);
        if (themePrefs.getBoolean("dark_theme", false)) {
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        context = this;

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // the signed-in user's id, read by the messaging service to skip one's own notifications,
        // and this device's token under Tokens/<uid>, where the pushes addressed to the user look
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With nobody signed in, nothing is written or cleared, so a Current_USERID stored earlier
        // stays in SP_USER.
        if (user != null) {
            getSharedPreferences("SP_USER", MODE_PRIVATE).edit().putString("Current_USERID", user.getUid()).apply();
            // The token arrives asynchronously and is saved only on success; a failed fetch is not
            // handled here.
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(MyFirebaseMessagingService::saveTokenToDatabase);
        }

        Button homeButton = findViewById(R.id.nav_home);
        Button forumButton = findViewById(R.id.nav_forum);
        Button chatsButton = findViewById(R.id.nav_chats);
        Button usersButton = findViewById(R.id.nav_users);
        Button moreButton = findViewById(R.id.nav_more);
        // Each click builds a new fragment instance, so a page's state is not kept when the user
        // switches away and back.
        homeButton.setOnClickListener(v -> showPage("Home", new HomeFragment()));
        forumButton.setOnClickListener(v -> showPage("Forum", new ForumFragment()));
        chatsButton.setOnClickListener(v -> showPage("Chats", new ChatListFragment()));
        usersButton.setOnClickListener(v -> showPage("Users", new UserListFragment()));
        moreButton.setOnClickListener(this::showMoreMenu);

        // Runs on every onCreate, so after recreation a new HomeFragment replaces whatever
        // fragment the system restored.
        showPage("Home", new HomeFragment());

        // subscription state
        prefs = PreferenceHolder.getInstance(this);
        // The listener is needed to build the client; it is empty, so purchase updates are not
        // handled by this activity.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener((billingResult, purchases) -> { })
                .build();
        // The connection is asynchronous; anything that needs a ready client happens in
        // BillingSetupHandler once setup reports back.
        billingClient.startConnection(new BillingSetupHandler(this));

        // in-app review
        playReviewManager = ReviewManagerFactory.create(this);
        // reviewInfo is not set here; it stays null unless something holding the activity assigns
        // it.
        playReviewManager.requestReviewFlow().addOnCompleteListener(new ReviewRequestListener(this));

        // in-app update
        reviewManager = AppUpdateManagerFactory.create(this);
        reviewManager.registerListener(new AppUpdateStateListener(this));
    }

    /**
     * replace removes whatever fragment R.id.content holds; the tag is always "", so fragments
     * cannot be told apart by tag. The commit runs asynchronously, after this method returns.
     */
    public final void showPage(String title, Fragment fragment) {
        setTitle(title);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, "").commit();
    }

    private void showMoreMenu(View anchor) {
        PopupMenu popupMenu = new PopupMenu(this, anchor);
        Menu menu = popupMenu.getMenu();
        // Item ids 0 to 3 equal their order; a handler matching on ids must use these numbers.
        menu.add(Menu.NONE, 0, 0, "Announcements");
        menu.add(Menu.NONE, 1, 1, "My Profile");
        menu.add(Menu.NONE, 2, 2, "My Notifications");
        menu.add(Menu.NONE, 3, 3, "My Groups Chats");
        popupMenu.setOnMenuItemClickListener(new DashBoardMenuItemClickListener(this));
        popupMenu.show();
    }

    /** Stores whether a subscription is owned, in the store SettingsActivity reads. */
    public final void setSkuPurchased(String sku, boolean purchased) {
        // The sku string is the key, so for example setSkuPurchased("3_months", true) stores
        // 3_months=true in MyPref.
        getSharedPreferences("MyPref", MODE_PRIVATE).edit().putBoolean(sku, purchased).apply();
    }

    /** An update has been downloaded: offers to restart into it. */
    public final void showUpdateSnackbar() {
        // LENGTH_INDEFINITE keeps the bar up until the action is tapped or the bar is dismissed.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.content), "An update has just been downloaded.",
                Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", new DashBoardFilterClickListener(this));
        snackbar.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queried on every resume, so a flow left unfinished when the user went away is seen
        // again; success and failure both go to the same listener object.
        Task<AppUpdateInfo> updateInfo = reviewManager.getAppUpdateInfo();
        InAppUpdateListener updateListener = new InAppUpdateListener(this, 0);
        updateInfo.addOnSuccessListener(updateListener);
        updateInfo.addOnFailureListener(updateListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-OK result for request code 10 is logged; other codes and successful results
        // pass through unlogged.
        if (requestCode == 10 && resultCode != RESULT_OK) {
            Log.d("UPDATE", "Update flow failed: " + resultCode);
        }
    }

    @Override
    public void onDestroy() {
        // Ended before super.onDestroy, pairing with the startConnection call in onCreate.
        billingClient.endConnection();
        super.onDestroy();
    }
}
