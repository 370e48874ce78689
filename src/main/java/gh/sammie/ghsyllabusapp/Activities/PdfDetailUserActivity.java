/*
 * Shows one book's details, comments and favorite state from the Firebase Realtime Database, and
 * controls whether the book can be downloaded. A free book downloads after a rewarded ad, or
 * straight away when ads are turned off. A paid book downloads only once a purchase flag is stored
 * for its bookId. onCreate attaches the database listeners and starts a Play Billing connection.
 * Billing results then go through onPurchasesUpdated, processPurchases and the acknowledge
 * listener into savePurchaseValue, and isPurchased reads that flag on the next download tap.
 * Fields are public, and the activity passes itself to every listener object it creates.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.database.DatabaseReference;

import gh.sammie.ghsyllabusapp.App.MyApplication;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.readerActivity.PdfBookStoreViewActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import com.google.android.gms.ads.rewarded.RewardItem;

import app.feed2.CommentsAdapter;

import app.callbacks2.PdfUserAdLoadCallback;
import app.callbacks2.PdfUserListListener;
import app.callbacks2.PdfDialogDismissListener;
import app.callbacks2.PdfCommentClickListener;
import app.callbacks2.PdfDetailLoadListener;
import app.callbacks2.PdfFavoriteListener;
import app.callbacks2.PdfDetailListener;

import app.admin.callbacks.SyncedReferenceFactory;

import scheduling.CallbackAdapter;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.AdRequest;

import com.google.firebase.database.FirebaseDatabase;

import preferences.PreferenceHolder;

import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.AcknowledgePurchaseParams;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import androidx.core.content.ContextCompat;
import security.Security;
import com.google.android.gms.ads.rewarded.RewardedAd;

import models.PdfModel;

/**
 * Each BillingClient built here is given this activity as its listener, so the results of any
 * billing flow it launches arrive in onPurchasesUpdated.
 */
public class PdfDetailUserActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Static, so it is shared by every instance. processPurchases acts only on purchases whose SKU
     * equals this value, and getPurchaseFlowinitiate queries exactly this one SKU.
     */
    public static String productId = "";
    public String  pendingText="";
    /**
     * bookId comes from the launching intent. It keys the Firebase paths, the stored purchase flag
     * and the download call, so it must be non-null before onCreate calls child(bookId).
     */
    public String bookId,bookUrl,bookTitle;
    public RewardedAd rewardedAd;
    /**
     * Boxed flag read from the "StopAds" preference in onCreate and compared with equals(true).
     * When it is true, MobileAds is never initialized and free books skip the ad.
     */
    public Boolean adsStopped;
    public String imageUrl;
    /**
     * Decides whether a favorite tap removes or adds the book. Its listener is attached only for
     * signed-in users, so it stays false otherwise.
     */
    public boolean isFavorite=false;
    /**
     * Compared with "0" to tell a free book from a paid one. onCreate never assigns it, so the
     * download handler relies on it being set before the tap.
     */
    public String price;
    /**
     * connectBilling may replace this client with a new one, and onDestroy ends whichever client
     * is current at that point.
     */
    public BillingClient billingClient;

    public Button readBtn,downloadBtn, favoriteBtn;
    public ImageButton backBtn;
    public FirebaseAuth auth;
    public ImageButton addCommentBtn;
    public TextView titleTv,descriptionTv, viewTv,downloadTv,dateTv, priceTv, categoryTv,sizeTv;
    public ImageView pdfView;
    public ProgressBar progressBar;
    public ProgressDialog progressDialog;
    /////Comments
    public ArrayList<PdfModel> comments;
    public RecyclerView commentsRv;
    public CommentsAdapter commentAdapter;

    /**
     * Static, so the activity is passed in explicitly. The load result goes to a
     * PdfUserAdLoadCallback built on that activity, and this method never sets rewardedAd itself.
     */
    public static void loadRewardedAd(PdfDetailUserActivity activity) {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = requestBuilder.build();
        RewardedAd.load(activity, activity.getString(R.string.video_reward_id), adRequest, new PdfUserAdLoadCallback(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate and setContentView so that the
        // inflated views use it. When the key is missing, the default of false keeps the light
        // theme.
        SharedPreferences sp = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        boolean isDark = sp.getBoolean("dark_theme", false);
        if (isDark) {
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_detail_user);


        auth = FirebaseAuth.getInstance();
        Intent intent = getIntent();
        bookId = intent.getStringExtra("bookId");
        intent.getStringExtra("from?");

        /*admob*/
        adsStopped = PreferenceHolder.getInstance(PdfDetailUserActivity.this).preferences.getBoolean("StopAds", false);

        // The ads-stopped branch only logs. The other branch initializes MobileAds with a listener
        // bound to this activity.
        if (adsStopped.equals(true)) {//check if ads are disabled
            Log.e("===>ADMOB", "ad stop");

        } else {
            MobileAds.initialize(this, new PdfDetailListener(this));

            // request configuration with a test device; it is built but never applied
            HashSet<String> set = new HashSet<>();
            new Bundle();
            HashMap<Object, Object> map = new HashMap<>();
            HashSet<String> deviceIds = new HashSet<>();
            new Bundle();
            HashSet<String> otherSet = new HashSet<>();
            new ArrayList<>();
            deviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
            Collections.unmodifiableSet(set);
            Collections.unmodifiableMap(map);
            Collections.unmodifiableSet(deviceIds);
            Collections.unmodifiableSet(otherSet);
        }
        /*/admob*/
        progressDialog = new ProgressDialog(this);
        // The dialog is only configured here, not shown. onDestroy dismisses it if it is still
        // showing.
        progressDialog.setTitle("Please wait");
        progressDialog.setCanceledOnTouchOutside(false);

        backBtn = findViewById(R.id.backBtn);
        downloadBtn = findViewById(R.id.downloadBookBtn);
        readBtn = findViewById(R.id.readBookBtn);
        favoriteBtn = findViewById(R.id.favoriteBtn);
        titleTv = findViewById(R.id.titleTv);
        descriptionTv = findViewById(R.id.descriptionTV);
        viewTv = findViewById(R.id.viewTv);
        downloadTv = findViewById(R.id.downloadTv);
        dateTv = findViewById(R.id.dateTv);
        priceTv = findViewById(R.id.priceTv);
        categoryTv = findViewById(R.id.categoryTv);
        pdfView = findViewById(R.id.pdfView);
        TextView gotoPage = findViewById(R.id.pagesTv);
        sizeTv = findViewById(R.id.sizeTv);
        addCommentBtn = findViewById(R.id.addCommnentsBtn);
        progressBar = findViewById(R.id.progressBar);
        commentsRv = findViewById(R.id.commentsRv);

        // The download button starts hidden, and nothing in onCreate makes it visible again.
        downloadBtn.setVisibility(View.GONE);

        // keepSynced(true) keeps the Books node cached locally. Because addValueEventListener is
        // used, the listener fires on every change to this book, not just once.
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Books");
        reference.keepSynced(true);
        reference.child(bookId).addValueEventListener(new PdfDetailLoadListener(this));

        Log.d("LOADING_COMMENTS", "loadComments: loading");
        //init list before adding data
        comments = new ArrayList<>();
        // The list is created before this listener is attached, so every comment callback finds an
        // existing list to fill.
        DatabaseReference commentsRef = SyncedReferenceFactory.getSyncedReference("Books", true).child(bookId).child("Comments");
        PdfUserListListener commentsListener = new PdfUserListListener(this);
        commentsRef.addValueEventListener(commentsListener);

        // The favorite listener watches Users/uid/Favorites/bookId and is attached only while
        // someone is signed in.
        if (auth.getCurrentUser() != null) {
            DatabaseReference favReference = SyncedReferenceFactory.getSyncedReference("Users", true)
                    .child(auth.getUid()).child("Favorites").child(bookId);
            PdfFavoriteListener favoriteListener = new PdfFavoriteListener(this);
            favReference.addValueEventListener(favoriteListener);
        }

        /////inapp purchase

        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.enablePendingPurchases();
        builder.setListener(PdfDetailUserActivity.this);
        billingClient = builder.build();
        // This startup connection only syncs the stored flag with Play. A disconnect is ignored
        // here, and connectBilling reconnects later when the user buys.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Response code 0 is BillingClient OK. Any other code leaves the stored flag
                // untouched.
                if (billingResult.getResponseCode() == 0) {

                    // Reads the owned in-app purchases synchronously and passes them to
                    // processPurchases. That may acknowledge a purchase or call recreate.
                    List<Purchase> list = billingClient.queryPurchases("inapp").getPurchasesList();
                    if (list != null && list.size() > 0) {
                        processPurchases(list);
                    } else {
                        // there are no purchases
                        savePurchaseValue(false);
                    }

                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
        // Runs on every onCreate, which includes the recreate() calls made after a purchase, so
        // each of those counts another view.
        MyApplication.incrementViews(bookId);

        //go back
        backBtn.setOnClickListener(view -> onBackPressed());
        //readButton
        readBtn.setOnClickListener(view -> {
                Intent i = new Intent(PdfDetailUserActivity.this, PdfBookStoreViewActivity.class);
                i.putExtra("bookId", bookId);
                startActivity(i);
        });
        //download book
        downloadBtn.setOnClickListener(v -> {
            Log.d("DOWNLOAD_TAG", "onClick: checking permission");
            // Outcomes of a tap: without permission, the permission is requested. With price "0"
            // and ads stopped, the download starts. With price "0" and ads on, the rewarded ad is
            // shown. With a paid price and the flag true, the download starts. With a paid price
            // and no flag, a toast appears and connectBilling starts.
            if (ContextCompat.checkSelfPermission(PdfDetailUserActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED) {
                Log.d("DOWNLOAD_TAG", "onClick: permission already granted");
                if (price.equals("0")) {
                    // it is a free book
                    if (adsStopped.equals(true)) {
                        //ads are disabled
                        MyApplication.downloadBook(PdfDetailUserActivity.this, ""+ bookId, ""+ bookTitle, ""+ bookUrl);
                    }else {
                    //ads are enabled
                        showRewardedAd();
                    }
                } else {
                    //is a paid book
                    if (isPurchased()){
                        // The "" + value form turns a null id, title or url into the text "null"
                        // rather than passing null on.
                        MyApplication.downloadBook(PdfDetailUserActivity.this, ""+ bookId, ""+ bookTitle, ""+ bookUrl);
                    }else {
                        Toast.makeText(this, "You have to purchase this book inorder to download thanks", Toast.LENGTH_SHORT).show();
                       //not purchased or purchase not received, start billing

                        connectBilling();
                    }
                }

            }else {
                Log.d("DOWNLOAD_TAG", "onClick: permission was not granted request permission...");
               // The permission result goes to a CallbackAdapter built on this activity. This
               // click starts no download by itself.
               permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE,null);

            }
        });
        //add or remove favorite
        favoriteBtn.setOnClickListener(v -> {
            // A signed-out user only gets a toast, and isFavorite is never consulted.
            if (auth.getCurrentUser() == null) {
                Toast.makeText(PdfDetailUserActivity.this, "You're not logged in", Toast.LENGTH_SHORT).show();
            } else {
                if (isFavorite) {
                    MyApplication.removeFromFavorites(PdfDetailUserActivity.this, bookId);
                } else {
                    MyApplication.addToFavorites(PdfDetailUserActivity.this, bookId);
                }
            }
        });
        
        //add comments
        addCommentBtn.setOnClickListener(v -> {
            // With no signed-in uid the tap does nothing, without any message.
            if (auth.getUid() != null) {
                View layout;
                AlertDialog dialog1;
                LayoutInflater inflater = LayoutInflater.from(this);
                // The layout is inflated with a null root, so its own root layout parameters are
                // not applied until the dialog attaches it.
                layout = (inflater.inflate(R.layout.dialog_comment_add, null));
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(PdfDetailUserActivity.this, R.style.CustomDialog);
                mBuilder.setView(layout);
                ImageButton backBtn;
                Button submitBtn;
                TextInputEditText commentEt;
                backBtn = layout.findViewById(R.id.backBtn);
                submitBtn = layout.findViewById(R.id.submitBtn);
                commentEt = layout.findViewById(R.id.commentEt);
                // The dialog is created and shown before its buttons get listeners. Both listeners
                // receive the same dialog instance, and the submit listener also gets the text
                // field.
                dialog1 = mBuilder.create();
                dialog1.show();
                backBtn.setOnClickListener(new PdfDialogDismissListener(PdfDetailUserActivity.this,dialog1));
                // The text field is passed itself rather than its current text, so the value is
                // read when submit is tapped.
                submitBtn.setOnClickListener(new PdfCommentClickListener(PdfDetailUserActivity.this, commentEt, dialog1));
            }
        });
        // Passes the cover URL and book title along. Both may still be null if the book data has
        // not loaded yet.
        pdfView.setOnClickListener(view -> {
            Intent intent1 = new Intent(PdfDetailUserActivity.this, ImageViewActivity.class);
            intent1.putExtra("imageUrl", imageUrl);
            intent1.putExtra("imageDesc",bookTitle);
            startActivity(intent1);
        });

    }



    /**
     * The download happens only inside the reward callback, so closing the ad before the reward
     * means no download. When no ad has loaded yet, the user is told to retry or disable ads.
     */
    public final void showRewardedAd() {
        if (rewardedAd != null) {
            rewardedAd.show(PdfDetailUserActivity.this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    Log.d("--->AdMob", "The user earned the reward.");
                    reward.getAmount();
                    reward.getType();
                    MyApplication.downloadBook(PdfDetailUserActivity.this, ""+ bookId, ""+ bookTitle, ""+ bookUrl);
                }
            });
        } else {
            Log.d("--->AdMob", "The rewarded ad wasn't ready yet.");
            Toast.makeText(this, "Your reward is not ready yet try again or try disabling ads", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A ready client goes straight to the purchase flow. Otherwise a new client replaces the field
     * and the purchase flow starts only when setup returns 0. Other codes show the debug message.
     */
    public final void connectBilling() {
        if (billingClient.isReady()){
            getPurchaseFlowinitiate();
        }else {
            // making connection is mandatory
            BillingClient.Builder builder = BillingClient.newBuilder(this);
            builder.enablePendingPurchases();
            builder.setListener(PdfDetailUserActivity.this);
            billingClient = builder.build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == 0) {

                        getPurchaseFlowinitiate();


                    }else {
                        Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        }


    }

    /**
     * Handles only purchases whose SKU equals productId. State 1 is purchased, 2 is pending, and 0
     * clears the flag. Other SKUs are skipped.
     */
    public void processPurchases(List<Purchase> purchases){
        for (Purchase purchase : purchases) {
            if (productId.equals(purchase.getSku()) && purchase.getPurchaseState()== 1 /*Purchase.PurchaseState.PURCHASED*/){
                //purchased
                //checking if the purchase is verified or not
                boolean validPurchase=true;
                try {
                    // The purchase is checked against the given key string using its original JSON
                    // and signature. An IOException counts as invalid.
                    validPurchase = Security.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", purchase.getOriginalJson(), purchase.getSignature());
                }catch (IOException e){
                    validPurchase=false;
                }

                if (!validPurchase){
                    Toast.makeText(getApplicationContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                    // Returning here also stops the loop, so later purchases in the same list are
                    // not processed.
                    return;
                }

                // Only a purchase that is already acknowledged grants the flag here. The
                // isPurchased check matters: after recreate, onCreate queries again and finds the
                // flag true, so recreate is not called a second time.
                if (purchase.isAcknowledged()){
                    //if item is purchased and Acknowledged
                    if (!isPurchased()){
                        savePurchaseValue(true);
                        Toast.makeText(getApplicationContext(), "Item Purchased Successful retry downloading", Toast.LENGTH_LONG).show();
                        recreate();
                    }

                }else {
                    //if item is purchased and not Acknowledged
                    // purchase acknowledge
                    AcknowledgePurchaseParams.Builder builder2 = AcknowledgePurchaseParams.newBuilder();
                    builder2.setPurchaseToken(purchase.getPurchaseToken());
                    AcknowledgePurchaseParams params = builder2.build();
                    billingClient.acknowledgePurchase(params, acknowledgeListener);
                }

            }else if ( productId.equals(purchase.getSku()) && purchase.getPurchaseState()== 2 /*Purchase.PurchaseState.PENDING*/){
                //purchase pending
                Toast.makeText(getApplicationContext(), "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();
            }else if( productId.equals(purchase.getSku()) && purchase.getPurchaseState()== 0 /*Purchase.PurchaseState.UNSPECIFIED_STATE*/){
                // An unspecified state resets the flag to false, even if it had been set before.
                savePurchaseValue(false);
                Toast.makeText(this, "purchase Status : Not Purchased", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * On 0 the flag is saved, then the activity recreates. The re-run startup query finds the
     * purchase acknowledged and the flag already true, which ends the cycle. Other codes only show
     * a toast and leave the flag unchanged.
     */
    public AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            if (billingResult.getResponseCode() == 0) {
                //Acknowledge success and now you can give entitlement to the user.
                savePurchaseValue(true);
                Toast.makeText(getApplicationContext(), "Congrats book is ready to download", Toast.LENGTH_LONG).show();
                recreate();
            }else {
                Toast.makeText(PdfDetailUserActivity.this, "Payment verification failed An error occurred you will be refunded by google automatically please check your email for more details", Toast.LENGTH_SHORT).show();
            }
        }

    };

    /**
     * Queries details for the single productId as an in-app SKU and launches the billing flow with
     * the first result. An empty or null list means the SKU was not found.
     */
    public final void getPurchaseFlowinitiate() {
        Log.d("TAG_IAP", "initiatePurchase: "+productId);
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(productId);
        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(skuList);
        paramsBuilder.setType("inapp");
        billingClient.querySkuDetailsAsync(paramsBuilder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult,
                                                 List<SkuDetails> skuDetailsList) {
                // Process the result.
                if (billingResult.getResponseCode() == 0) {
                    if (skuDetailsList != null && skuDetailsList.size() > 0) {
                        BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                        flowBuilder.setSkuDetails(skuDetailsList.get(0));
                        BillingFlowParams flowParams = flowBuilder.build();
                        billingClient.launchBillingFlow(PdfDetailUserActivity.this, flowParams);
                    }
                    else{
                        Toast.makeText(getApplicationContext(), "Purchase Item not Found contact admin ", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getApplicationContext(), " Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /// reads the saved purchase flag of this book

    public final boolean isPurchased() {
        Log.d("TAG_IAP", "getPurchaseValueFromPref: getting save value");
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("BookStorePref", MODE_PRIVATE);
        return preferences.getBoolean(bookId, false);
    }

    public final void savePurchaseValue(boolean purchased) {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("BookStorePref", MODE_PRIVATE);
        // commit() writes synchronously, so the flag is on disk before the recreate() calls that
        // follow savePurchaseValue.
        preferences.edit().putBoolean(bookId, purchased).commit();
        Log.d("TAG_IAP", "savePurchaseValueToPref: "+bookId);
    }

    /**
     * Code 0 with a list is processed directly. Code 7, item already owned, re-reads owned
     * purchases so an earlier purchase can still set the flag. Code 1, user cancelled, shows a
     * toast. Every other code shows the debug message.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0
                && purchases != null) {
            processPurchases(purchases);
        } else if (billingResult.getResponseCode() == 7) {
            // item already owned
            List<Purchase> list = billingClient.queryPurchases("inapp").getPurchasesList();
            // A null list is skipped. An empty list reaches processPurchases and does nothing
            // there.
            if (list != null){
                processPurchases(list);
            }
        } else if (billingResult.getResponseCode() == 1) {
            Toast.makeText(getApplicationContext(), "Purchase Cancelled", Toast.LENGTH_LONG).show();
        }
        else {
            Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
        }
    }


   /**
    * This is a field initializer, so the registration happens while the activity is constructed.
    * That is before it starts, which registerForActivityResult requires.
    */
   public ActivityResultLauncher<String>  permissionLauncher = registerForActivityResult(new RequestPermission(),new CallbackAdapter(this));

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the current billing connection so that it stops calling back into a destroyed
        // activity.
        if (billingClient != null) {
            billingClient.endConnection();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            // Dismisses the dialog if it is showing, so the window is not left attached after
            // destroy. The field is then cleared.
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
