/*
 * Runs the settings screen: a list of three subscription plans bought through the Play Billing
 * client, switches for dark theme and topic notifications, and confirm dialogs for deleting the
 * account and clearing app data. Plan ownership is cached as booleans in the "MyPref" preferences,
 * keyed by subscription id. isSubscribed and setSubscribed read and write that cache, and
 * refreshStatuses rebuilds the shared status list that backs the list adapter. Tapping an unowned
 * plan goes through subscribe to a SKU details query. The billing client reports results to
 * onPurchasesUpdated, which hands them to processPurchases to verify, acknowledge and record. The
 * adapter must exist before refreshStatuses runs, because that method notifies it.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import gh.sammie.ghsyllabusapp.R;

import cache.FileCache;
import app.callbacks2.BillingPurchaseListener;
import app.callbacks2.DarkModeSwitchListener;
import app.callbacks2.DismissDialogListener;
import app.callbacks2.SettingsActionClickListener;
import app.callbacks2.SettingsDialogClickListener;
import app.callbacks2.SettingsDismissListener;
import app.callbacks2.SubscribeResultListener;
import app.callbacks2.SubscriptionDetailsListener;
import app.callbacks2.UnsubscribeResultListener;
import security.Security;
import preferences.PreferenceHolder;

public class SettingsActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Receives the "StopAds" flag: set true whenever a plan is recorded as owned, and false when a
     * purchase comes back in the unspecified state.
     */
    public PreferenceHolder appStore;

    public FirebaseAuth auth;
    /**
     * Parallel to subscriptionIds by index (0 monthly, 1 three months, 2 yearly); the adapter
     * reads the name and the icon for a row by its position.
     */
    public String[]planNames = {" Monthly Subscription ","3 Months(Termly) Subscription","Yearly Subscription"};
    public int[]planIcons = {R.drawable.ic_end_of_month,R.drawable.ic__three,R.drawable.ic_new_year_day};


    public SwitchCompat themeSwitch;

    public TextView deleteAccountText;
    public TextView clearAppText;


    /**
     * Points at the "prefs" store while onCreate reads the theme flag, and is reassigned to the
     * "notification" store later in onCreate.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor prefsEditor;


    /**
     * Plan ids in row order. indexOf on a purchase's SKU maps it to its row, and the same strings
     * are the keys of the ownership flags in "MyPref".
     */
    public static final ArrayList<String> subscriptionIds = new ArrayList<String>() {
        {
            add("monthly");

            add("3_months");

            add("yearly");

        }
    };
    /**
     * Static backing list of the adapter, with one status string per entry of subscriptionIds in
     * the same order; only refreshStatuses rewrites it.
     */
    public static final ArrayList<String> subscriptionStatuses = new ArrayList<>();
    public SubscriptionAdapter adapter;
    public BillingClient billingClient;


    public ListView listView;


    /**
     * Reads only the local cache, not the billing service; an id that was never written counts as
     * not subscribed.
     */
    public final boolean isSubscribed(String subscriptionId) {
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("MyPref", 0);
        return sharedPref.getBoolean(subscriptionId, false);
    }

    /**
     * commit writes synchronously, so the flag is stored before the refreshStatuses call that
     * usually follows reads it back.
     */
    public final void setSubscribed(String subscriptionId, boolean isSubscribed) {
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("MyPref", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(subscriptionId, isSubscribed);
        editor.commit();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        // 0 = OK
        if (responseCode == 0 && purchases != null) {
            processPurchases(purchases);
        }
        // 7 = item already owned
        else if (responseCode == 7) {
            // For the already-owned case the subscriptions the client holds are read again and run
            // through the same processing, so the local cache catches up with a plan the user
            // already has.
            List<Purchase> purchasess = billingClient.queryPurchases("subs").getPurchasesList();
            if (purchasess != null) {
                processPurchases(purchasess);
            }
        }
        // 1 = user canceled
        else if (responseCode == 1){
            Snackbar.make(findViewById(android.R.id.content), "Purchase Canceled",
                    0).show();
        }
        else {
            // Any other code, such as a service or network failure, only shows the client's debug
            // message; no flag changes.
            Toast.makeText(getApplicationContext(),"Error  billing "+debugMessage , Toast.LENGTH_LONG)
                    .show();
        }

    }

    /**
     * Each purchase whose SKU is one of subscriptionIds is handled by state, and unknown SKUs are
     * skipped because indexOf gives -1. For example, SKU "3_months" gives index 1, and that row is
     * updated. A purchased item must pass the signature check. It is then acknowledged first if it
     * has not been, and it is recorded as owned only after a successful acknowledgement.
     */
    public void processPurchases(List<Purchase> purchaseList) {
        for (Purchase mPurchase : purchaseList) {
            // final so the asynchronous acknowledgement callback can use the row index after the
            // loop has moved on.
            final int index = subscriptionIds.indexOf(mPurchase.getSku());
            if (index>-1){
                // purchase state 1 = purchased
                if (mPurchase.getPurchaseState() == 1) {
                    if (!isSignatureValid(mPurchase)) {
                        Toast.makeText(getApplicationContext(),"Error : Invalid Purchase", Toast.LENGTH_LONG)
                                .show();
                        // A purchase that fails verification is neither acknowledged nor recorded,
                        // and the loop moves to the next one.
                        continue;
                    }
                    // else purchase is valid
                    //if item is purchased and not acknowledged
                    if (!mPurchase.isAcknowledged()) {
                        // Acknowledge purchase and grant the item to the user
                        AcknowledgePurchaseParams.Builder paramsBuilder = AcknowledgePurchaseParams.newBuilder();
                        paramsBuilder.setPurchaseToken(mPurchase.getPurchaseToken());
                        AcknowledgePurchaseParams acknowledgePurchaseParams = paramsBuilder.build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                int responseCode = billingResult.getResponseCode();
                                // On any non-zero acknowledgement response nothing is recorded or
                                // shown, so the plan stays not subscribed in the cache.
                                if (responseCode == 0){
                                    // Grant entitlement to the user.
                                    setSubscribed(subscriptionIds.get(index), true);
                                    appStore.putBoolean("StopAds", true);
                                    refreshStatuses();
                                    Snackbar.make(findViewById(android.R.id.content), "Item Subscribed",
                                            0).show();
                                }
                            }
                        });
                    }
                    //if purchase is acknowledged
                    else {
                        // The guard records an acknowledged purchase once, so processing the same
                        // purchase again does not repeat the refresh and the snackbar.
                        if (!isSubscribed(subscriptionIds.get(index))) {
                            setSubscribed(subscriptionIds.get(index), true);
                            appStore.putBoolean("StopAds", true);
                            refreshStatuses();
                            Snackbar.make(findViewById(android.R.id.content), "Item Subscribed",
                                    0).show();
                        }
                    }
                }
                // purchase state 2 = pending
                else if (mPurchase.getPurchaseState() == 2) {
                    Toast.makeText(getApplicationContext()
                            , subscriptionIds.get(index)+" Purchase is Pending. Please complete Transaction", Toast.LENGTH_LONG)
                            .show();
                }
                // purchase state 0 = unspecified
                else if (mPurchase.getPurchaseState() == 0) {
                    // The unspecified state clears the cached flag for this plan and also the
                    // shared StopAds flag.
                    setSubscribed(subscriptionIds.get(index), false);
                    appStore.putBoolean("StopAds", false);
                    Toast.makeText(getApplicationContext(), subscriptionIds.get(index)+" Purchase Status Unknown", Toast.LENGTH_LONG)
                            .show();
                    refreshStatuses();
                }
            }

        }
    }

    /**
     * Checks the purchase's original JSON against its signature through Security.verifyPurchase;
     * an IOException from the check counts as an invalid purchase.
     */
    boolean isSignatureValid(Purchase purchase) {
        ArrayList<File> cachedFiles = FileCache.files;
        try {
            return Security.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", purchase.getOriginalJson(), purchase.getSignature());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Queries details for a single subscription SKU, then hands the result to
     * SubscriptionDetailsListener with the activity and the id. The activity's billing client must
     * already be connected: the row click calls this only when isReady is true or from a
     * successful setup callback. If the device reports that subscriptions are unsupported, a toast
     * is shown and nothing is queried.
     */
    public static void subscribe(SettingsActivity subscriptionsActivity, String skuId) {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(skuId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList);
        params.setType("subs");
        // Check if subscriptions are supported
        BillingResult responseCode = subscriptionsActivity.billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        if (responseCode.getResponseCode() == 0
                ){
            subscriptionsActivity.billingClient.querySkuDetailsAsync(params.build(), new SubscriptionDetailsListener(subscriptionsActivity,skuId));
        }else {
            Toast.makeText(subscriptionsActivity.getApplicationContext(),"Sorry Subscription not Supported. Please Update Play Store", Toast.LENGTH_LONG)
                    .show();
        }
    }


    /**
     * Builds rows from three sources read by position: the statuses list, which also sets the row
     * count through ArrayAdapter, and the descriptions and icons arrays. Both arrays therefore
     * need at least as many entries as statuses.
     */
    public class SubscriptionAdapter extends ArrayAdapter<String> {
        public ArrayList<String> statuses;
        public String[] descriptions;
        public int[] icons;

        public SubscriptionAdapter(Context context, ArrayList<String> statuses, String[] descriptions, int[] icons) {
            super(context, R.layout.row_subscription, R.id.textView1, statuses);
            this.statuses = statuses;
            this.descriptions = descriptions;
            this.icons = icons;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.row_subscription, parent, false);
            ImageView imageView = (ImageView) rowView.findViewById(R.id.image);
            TextView txtTitle = (TextView) rowView.findViewById(R.id.textView1);
            TextView extratxt = (TextView) rowView.findViewById(R.id.textView2);
            imageView.setImageResource(icons[position]);
            // Turns the raw boolean into words, for example "Subscription Status  = true" becomes
            // "Subscription Status  = Subscribed".
            txtTitle.setText(statuses.get(position).replace("false", "Not Subscribed").replace("true", "Subscribed"));
            extratxt.setText(descriptions[position]);
            return rowView;
        }
    }

    /**
     * Clears and refills the shared list with one entry per id in subscriptionIds order, then
     * notifies the adapter; this throws if the adapter has not been created yet.
     */
    public final void refreshStatuses() {
        subscriptionStatuses.clear();
        for (String id : subscriptionIds) {
            subscriptionStatuses.add("Subscription Status  = " + isSubscribed(id));
        }
        adapter.notifyDataSetChanged();
    }
    

    public SwitchCompat notifSwitch;
    public SharedPreferences notificationPrefs;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
         preferences = getSharedPreferences("prefs", MODE_PRIVATE);
        if (preferences.getBoolean("dark_theme", false)){
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        listView = (ListView) findViewById(R.id.listview);
        themeSwitch = (SwitchCompat) findViewById(R.id.theme_switch);
        notifSwitch = (SwitchCompat) findViewById(R.id.notif_switch_post);
        deleteAccountText = (TextView) findViewById(R.id.txt_deleteAccount);
        clearAppText = (TextView) findViewById(R.id.clearApp);
        TextView notificationText = (TextView) findViewById(R.id.notification_text);
        TextView versionTxt = (TextView)findViewById(R.id.versionTxt);
        versionTxt.setText("You currently have version 3.8 installed");

        appStore = PreferenceHolder.getInstance(this);

        BillingClient.Builder clientBuilder = BillingClient.newBuilder(this);
        clientBuilder.enablePendingPurchases();
        clientBuilder.setListener(this);
        billingClient = clientBuilder.build();

        auth = FirebaseAuth.getInstance();

        BillingClient.Builder connectionBuilder = BillingClient.newBuilder(SettingsActivity.this);
        connectionBuilder.enablePendingPurchases();
        connectionBuilder.setListener(SettingsActivity.this);
        billingClient = connectionBuilder.build();

        // The outcome of the initial connection is handled by BillingPurchaseListener, which gets
        // this activity.
        billingClient.startConnection(new BillingPurchaseListener(this));

        // The adapter wraps the same static status list that refreshStatuses rewrites, so a notify
        // is enough to show new values.
        adapter = new SubscriptionAdapter(this, subscriptionStatuses, planNames, planIcons);
        listView.setAdapter(adapter);

        refreshStatuses();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes subscriptionIds directly, so row 2 means "yearly". A
                // plan already cached as owned only shows a snackbar.
                boolean purchsed = isSubscribed(subscriptionIds.get(position));
                if (purchsed) {
                    Snackbar.make(findViewById(android.R.id.content), subscriptionIds.get(position) + " is Already Subscribed",
                            0).show();
                } else {
                    boolean connected = billingClient.isReady();
                    if (connected) {
                        SettingsActivity.subscribe(SettingsActivity.this, subscriptionIds.get(position));
                    }
                    else {
                        // When the client is not ready, a new client replaces the field, with this
                        // activity still as purchase listener, and the subscription starts only
                        // after setup returns response 0.
                        BillingClient.Builder retryBuilder = BillingClient.newBuilder(SettingsActivity.this);
                        retryBuilder.enablePendingPurchases();
                        retryBuilder.setListener(SettingsActivity.this);
                        billingClient = retryBuilder.build();
                        billingClient.startConnection(new BillingClientStateListener() {
                            @Override
                            public void onBillingSetupFinished(BillingResult billingResult) {
                                int response = billingResult.getResponseCode();
                                String debugMessage = billingResult.getDebugMessage();
                                if (response == 0) {
                                    subscribe(SettingsActivity.this, subscriptionIds.get(position));
                                } else {
                                    Snackbar.make(findViewById(android.R.id.content),  "Error "+debugMessage,
                                            0).show();
                                }
                            }

                            @Override
                            public void onBillingServiceDisconnected() { }
                        });
                    }
                }
            }
        });

        deleteAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is offered only to a signed-in Firebase user. The Delete button is
                // handled by SettingsActionClickListener with this activity and 0.
                if (auth.getCurrentUser() != null){
                    AlertDialog.Builder builder;
                    // The platform Material alert dialog theme exists only from Lollipop on; older
                    // devices use the default builder theme.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder =  new AlertDialog.Builder(SettingsActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                    }
                    else {
                        builder  = new AlertDialog.Builder(SettingsActivity.this);
                    }

                    builder.setTitle("You are about to delete your Account ");
                    builder.setMessage("Are you sure on Action ? NB: You can also contact admin for data deletion processes by email or in app chat");
                    SettingsActionClickListener deleteListener = new SettingsActionClickListener(SettingsActivity.this,0);
                    builder.setPositiveButton("Delete", deleteListener);

                    builder.setNegativeButton(android.R.string.cancel,
                            SettingsDismissListener.DISMISS_LISTENER);

                    builder.show();
                }

                else {
                    Toast.makeText(SettingsActivity.this, "No Account Found", Toast.LENGTH_SHORT).show();
                }
            }
        });

        clearAppText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder =  new AlertDialog.Builder(SettingsActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                }
                else {
                    builder  = new AlertDialog.Builder(SettingsActivity.this);
                }

                builder.setTitle("Warning !");
                builder.setMessage("This will function will clear Appdata) Only clear app data to refresh app caches. Your active Subscription will not be lost");
                // The Clear button is handled by SettingsDialogClickListener with this activity
                // and 0; cancel uses a shared dismiss listener.
                SettingsDialogClickListener clearListener = new SettingsDialogClickListener(SettingsActivity.this,0);
                builder.setPositiveButton("Clear", clearListener);

                builder.setNegativeButton(android.R.string.cancel,
                        DismissDialogListener.DISMISS_LISTENER);

                builder.show();
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        assert ab != null;
        ab.setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Settings");

        notificationPrefs = getSharedPreferences("Notification_SP", MODE_PRIVATE);

        // The notification switch reflects the "POST" flag in "Notification_SP" and is off when
        // the flag was never written.
        if (notificationPrefs.getBoolean("POST", false)) {
            notifSwitch.setChecked(true);
        }
        else {
            notifSwitch.setChecked(false);
        }

        notifSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // The choice is saved before the topic call, so the stored flag follows the switch
                // whether or not the subscribe or unsubscribe task succeeds; the result goes to
                // the listener classes.
                prefsEditor = notificationPrefs.edit();
                prefsEditor.putBoolean("POST", isChecked);
                prefsEditor.apply();

                if (isChecked) {
                    FirebaseMessaging.getInstance().subscribeToTopic("POST")
                            .addOnCompleteListener(new SubscribeResultListener(SettingsActivity.this));
                }
                else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("POST")
                            .addOnCompleteListener(new UnsubscribeResultListener(SettingsActivity.this));
                }
            }
        });


        SharedPreferences prefs_theme = getSharedPreferences("prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs_theme.edit();
        // From here preferences and prefsEditor refer to the "notification" store, not the theme
        // store read at the top of onCreate.
        preferences = getSharedPreferences("notification", MODE_PRIVATE);
        prefsEditor = preferences.edit();

        // The switch is put in its stored state before the listener is attached, so restoring it
        // does not reach DarkModeSwitchListener.
        if (prefs_theme.getBoolean("dark_theme", false)) {
            themeSwitch.setChecked(true);
        }

        themeSwitch.setOnCheckedChangeListener(new DarkModeSwitchListener(SettingsActivity.this, editor));

        // The switch already holds the stored value, so these setChecked calls change nothing and
        // fire no listener; they only set the label.
        if (prefs_theme.getBoolean("dark_theme", false)) {
            themeSwitch.setChecked(true);
            themeSwitch.setText("Dark Mode ON");
        }
        else {
            themeSwitch.setChecked(false);
            themeSwitch.setText("Dark Mode OFF");
        }

        // Seeds "on" as true the first time only; a value already stored is left as it is.
        if (!preferences.contains("on")) {
            prefsEditor.putBoolean("on", true);
            prefsEditor.apply();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the billing service connection held by whichever client instance is current.
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Makes the toolbar's up arrow behave like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
