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

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.k_2;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import m4.y_2;
import m4.z_2;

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
import storage.PreferenceHolder;

public class SettingsActivity extends f.h_2 implements u2.f_2 {

    public PreferenceHolder appStore;

    public FirebaseAuth auth;
    public String[]planNames = {" Monthly Subscription ","3 Months(Termly) Subscription","Yearly Subscription"};
    public int[]planIcons = {R.drawable.ic_end_of_month,R.drawable.ic__three,R.drawable.ic_new_year_day};


    public SwitchCompat themeSwitch;

    public TextView deleteAccountText;
    public TextView clearAppText;


    public SharedPreferences preferences;
    public SharedPreferences.Editor prefsEditor;


    public static final ArrayList<String> subscriptionIds = new ArrayList<String>() {
        {
            add("monthly");

            add("3_months");

            add("yearly");

        }
    };
    public static final ArrayList<String> subscriptionStatuses = new ArrayList<>();
    public SubscriptionAdapter adapter;
    public com.android.billingclient.api.a_2 billingClient;


    public ListView listView;


    public final boolean isSubscribed(String subscriptionId) {
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("MyPref", 0);
        return sharedPref.getBoolean(subscriptionId, false);
    }

    public final void setSubscribed(String subscriptionId, boolean isSubscribed) {
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("MyPref", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(subscriptionId, isSubscribed);
        editor.commit();
    }

    @Override
    public void h(com.android.billingclient.api.c_2 billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        // 0 = OK
        if (responseCode == 0 && purchases != null) {
            processPurchases(purchases);
        }
        // 7 = item already owned
        else if (responseCode == 7) {
            List<Purchase> purchasess = billingClient.f("subs").a;
            if (purchasess != null) {
                processPurchases(purchasess);
            }
        }
        // 1 = user canceled
        else if (responseCode == 1){
            Snackbar.j(findViewById(android.R.id.content), "Purchase Canceled",
                    0).k();
        }
        else {
            Toast.makeText(getApplicationContext(),"Error  billing "+debugMessage , Toast.LENGTH_LONG)
                    .show();
        }

    }

    public void processPurchases(List<Purchase> purchaseList) {
        for (Purchase mPurchase : purchaseList) {
            final int index = subscriptionIds.indexOf(mPurchase.c());
            if (index>-1){
                // purchase state 1 = purchased
                if (mPurchase.a() == 1) {
                    if (!isSignatureValid(mPurchase)) {
                        Toast.makeText(getApplicationContext(),"Error : Invalid Purchase", Toast.LENGTH_LONG)
                                .show();
                        continue;
                    }
                    // else purchase is valid
                    //if item is purchased and not acknowledged
                    if (!mPurchase.d()) {
                        // Acknowledge purchase and grant the item to the user
                        u2.a_2.a_3 paramsBuilder = u2.a_2.a();
                        paramsBuilder.a = mPurchase.b();
                        u2.a_2 acknowledgePurchaseParams = paramsBuilder.a();
                        billingClient.a(acknowledgePurchaseParams, new u2.b_2() {
                            @Override
                            public void a(com.android.billingclient.api.c_2 billingResult) {
                                int responseCode = billingResult.a;
                                if (responseCode == 0){
                                    // Grant entitlement to the user.
                                    setSubscribed(subscriptionIds.get(index), true);
                                    appStore.put("StopAds", true);
                                    refreshStatuses();
                                    Snackbar.j(findViewById(android.R.id.content), "Item Subscribed",
                                            0).k();
                                }
                            }
                        });
                    }
                    //if purchase is acknowledged
                    else {
                        if (!isSubscribed(subscriptionIds.get(index))) {
                            setSubscribed(subscriptionIds.get(index), true);
                            appStore.put("StopAds", true);
                            refreshStatuses();
                            Snackbar.j(findViewById(android.R.id.content), "Item Subscribed",
                                    0).k();
                        }
                    }
                }
                // purchase state 2 = pending
                else if (mPurchase.a() == 2) {
                    Toast.makeText(getApplicationContext()
                            , subscriptionIds.get(index)+" Purchase is Pending. Please complete Transaction", Toast.LENGTH_LONG)
                            .show();
                }
                // purchase state 0 = unspecified
                else if (mPurchase.a() == 0) {
                    setSubscribed(subscriptionIds.get(index), false);
                    appStore.put("StopAds", false);
                    Toast.makeText(getApplicationContext(), subscriptionIds.get(index)+" Purchase Status Unknown", Toast.LENGTH_LONG)
                            .show();
                    refreshStatuses();
                }
            }

        }
    }

    boolean isSignatureValid(Purchase purchase) {
        ArrayList<File> cachedFiles = FileCache.files;
        try {
            return Security.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", purchase.a, purchase.b);
        } catch (IOException e) {
            return false;
        }
    }

    public static void subscribe(SettingsActivity subscriptionsActivity, String skuId) {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(skuId);
        com.android.billingclient.api.d_2.a_2 params = com.android.billingclient.api.d_2.a();
        params.b(skuList);
        params.a = "subs";
        // Check if subscriptions are supported
        com.android.billingclient.api.b_2 clientImpl = (com.android.billingclient.api.b_2) subscriptionsActivity.billingClient;
        com.android.billingclient.api.c_2 responseCode = !clientImpl.c() ? k_2.l : clientImpl.i ? k_2.k : k_2.h;
        if (responseCode.a == 0
                ){
            subscriptionsActivity.billingClient.g(params.a(), new SubscriptionDetailsListener(subscriptionsActivity,skuId));
        }else {
            Toast.makeText(subscriptionsActivity.getApplicationContext(),"Sorry Subscription not Supported. Please Update Play Store", Toast.LENGTH_LONG)
                    .show();
        }
    }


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
            txtTitle.setText(statuses.get(position).replace("false", "Not Subscribed").replace("true", "Subscribed"));
            extratxt.setText(descriptions[position]);
            return rowView;
        }
    }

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

        com.android.billingclient.api.a_2.a_3 clientBuilder = com.android.billingclient.api.a_2.e(this);
        clientBuilder.a = true;
        clientBuilder.c = this;
        billingClient = clientBuilder.a();

        auth = FirebaseAuth.getInstance();

        com.android.billingclient.api.a_2.a_3 connectionBuilder = com.android.billingclient.api.a_2.e(SettingsActivity.this);
        connectionBuilder.a = true;
        connectionBuilder.c = SettingsActivity.this;
        billingClient = connectionBuilder.a();

        billingClient.h(new BillingPurchaseListener(this));

        adapter = new SubscriptionAdapter(this, subscriptionStatuses, planNames, planIcons);
        listView.setAdapter(adapter);

        refreshStatuses();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean purchsed = isSubscribed(subscriptionIds.get(position));
                if (purchsed) {
                    Snackbar.j(findViewById(android.R.id.content), subscriptionIds.get(position) + " is Already Subscribed",
                            0).k();
                } else {
                    boolean connected = billingClient.c();
                    if (connected) {
                        SettingsActivity.subscribe(SettingsActivity.this, subscriptionIds.get(position));
                    }
                    else {
                        com.android.billingclient.api.a_2.a_3 retryBuilder = com.android.billingclient.api.a_2.e(SettingsActivity.this);
                        retryBuilder.a = true;
                        retryBuilder.c = SettingsActivity.this;
                        billingClient = retryBuilder.a();
                        billingClient.h(new u2.c_2() {
                            @Override
                            public void a(com.android.billingclient.api.c_2 billingResult) {
                                int response = billingResult.a;
                                String debugMessage = billingResult.b;
                                if (response == 0) {
                                    subscribe(SettingsActivity.this, subscriptionIds.get(position));
                                } else {
                                    Snackbar.j(findViewById(android.R.id.content),  "Error "+debugMessage,
                                            0).k();
                                }
                            }

                            @Override
                            public void b() { }
                        });
                    }
                }
            }
        });

        deleteAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (auth.f != null){
                    androidx.appcompat.app.b_2.a_2 builder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        LayoutInflater inflater = (LayoutInflater) new ContextThemeWrapper(SettingsActivity.this,
                                androidx.appcompat.app.b_2.c(SettingsActivity.this, android.R.style.Theme_Material_Dialog_Alert))
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        builder =  new androidx.appcompat.app.b_2.a_2(SettingsActivity.this);
                    }
                    else {
                        int dialogTheme = androidx.appcompat.app.b_2.c(SettingsActivity.this, 0);
                        LayoutInflater inflater = (LayoutInflater) new ContextThemeWrapper(SettingsActivity.this,
                                androidx.appcompat.app.b_2.c(SettingsActivity.this, dialogTheme))
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        builder  = new androidx.appcompat.app.b_2.a_2(SettingsActivity.this);
                    }

                    AlertController.b_2 params = builder.a;
                    params.d = "You are about to delete your Account ";
                    params.f = "Are you sure on Action ? NB: You can also contact admin for data deletion processes by email or in app chat";
                    SettingsActionClickListener deleteListener = new SettingsActionClickListener(SettingsActivity.this,0);
                    params.g = "Delete";
                    params.h = deleteListener;

                    builder.b(android.R.string.cancel,
                            SettingsDismissListener.DISMISS_LISTENER);

                    builder.d();
                }

                else {
                    Toast.makeText(SettingsActivity.this, "No Account Found", Toast.LENGTH_SHORT).show();
                }
            }
        });

        clearAppText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                androidx.appcompat.app.b_2.a_2 builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    LayoutInflater inflater = (LayoutInflater) new ContextThemeWrapper(SettingsActivity.this,
                            androidx.appcompat.app.b_2.c(SettingsActivity.this, android.R.style.Theme_Material_Dialog_Alert))
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    builder =  new androidx.appcompat.app.b_2.a_2(SettingsActivity.this);
                }
                else {
                    int dialogTheme = androidx.appcompat.app.b_2.c(SettingsActivity.this, 0);
                    LayoutInflater inflater = (LayoutInflater) new ContextThemeWrapper(SettingsActivity.this,
                            androidx.appcompat.app.b_2.c(SettingsActivity.this, dialogTheme))
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    builder  = new androidx.appcompat.app.b_2.a_2(SettingsActivity.this);
                }

                AlertController.b_2 params = builder.a;
                params.d = "Warning !";
                params.f = "This will function will clear Appdata) Only clear app data to refresh app caches. Your active Subscription will not be lost";
                SettingsDialogClickListener clearListener = new SettingsDialogClickListener(SettingsActivity.this,0);
                params.g = "Clear";
                params.h = clearListener;

                builder.b(android.R.string.cancel,
                        DismissDialogListener.DISMISS_LISTENER);

                builder.d();
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        O(toolbar);

        f.a_2 ab = L();
        assert ab != null;
        ab.p(R.drawable.back);
        L().o(7.0f);
        L().m(true);
        L().s("Settings");

        notificationPrefs = getSharedPreferences("Notification_SP", MODE_PRIVATE);

        if (notificationPrefs.getBoolean("POST", false)) {
            notifSwitch.setChecked(true);
        }
        else {
            notifSwitch.setChecked(false);
        }

        notifSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                prefsEditor = notificationPrefs.edit();
                prefsEditor.putBoolean("POST", isChecked);
                prefsEditor.apply();

                if (isChecked) {
                    FirebaseMessaging.c().i.t(new z_2("POST", 2))
                            .d(new SubscribeResultListener(SettingsActivity.this));
                }
                else {
                    FirebaseMessaging.c().i.t(new y_2("POST", 6))
                            .d(new UnsubscribeResultListener(SettingsActivity.this));
                }
            }
        });


        SharedPreferences prefs_theme = getSharedPreferences("prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs_theme.edit();
        preferences = getSharedPreferences("notification", MODE_PRIVATE);
        prefsEditor = preferences.edit();

        if (prefs_theme.getBoolean("dark_theme", false)) {
            themeSwitch.setChecked(true);
        }

        themeSwitch.setOnCheckedChangeListener(new DarkModeSwitchListener(SettingsActivity.this, editor));

        if (prefs_theme.getBoolean("dark_theme", false)) {
            themeSwitch.setChecked(true);
            themeSwitch.setText("Dark Mode ON");
        }
        else {
            themeSwitch.setChecked(false);
            themeSwitch.setText("Dark Mode OFF");
        }

        if (!preferences.contains("on")) {
            prefsEditor.putBoolean("on", true);
            prefsEditor.apply();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingClient != null) {
            billingClient.b();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
