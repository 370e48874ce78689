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

import registration.TokenSaveListener;

import gh.sammie.ghsyllabusapp.App.MyApplication;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.readerActivity.PdfBookStoreViewActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import rewards.EarnedReward;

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

import ads.EventScheduler;
import ads.RewardEarnedListener;
import ads.AdRequest;

import realtime.DatabaseQuery;
import realtime.DatabaseQuery2;
import realtime.FirebaseDatabase;

import settings.PreferenceHolder;

import billing.PurchaseListener;
import billing.AcknowledgeListener;
import billing.BillingSetupListener;
import billing.SkuDetailsListener;
import billing.BillingFlowParams;
import billing.AcknowledgeParams;

import base.BaseActivity;
import contracts.RequestPermission;
import permissions.PermissionUtil;
import security.SignatureVerifier;
import rewarded.RewardVideoAd;

import app.solver.PdfModel;

public class PdfDetailUserActivity extends BaseActivity implements PurchaseListener {
    public static String productId = "";
    public String  pendingText="";
    public String bookId,bookUrl,bookTitle;
    public RewardVideoAd rewardedAd;
    public Boolean adsStopped;
    public String imageUrl;
    public boolean isFavorite=false;
    public String price;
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

    public static void loadRewardedAd(PdfDetailUserActivity activity) {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(requestBuilder);
        RewardVideoAd.load(activity, activity.getString(R.string.video_reward_id), adRequest, new PdfUserAdLoadCallback(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        adsStopped = PreferenceHolder.getInstance(PdfDetailUserActivity.this).prefs.getBoolean("StopAds", false);

        if (adsStopped.equals(true)) {//check if ads are disabled
            Log.e("===>ADMOB", "ad stop");

        } else {
            EventScheduler.initialize(this, new PdfDetailListener(this));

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

        downloadBtn.setVisibility(View.GONE);

        DatabaseQuery reference = FirebaseDatabase.getInstance().getReference("Books");
        reference.keepSynced(true);
        reference.child(bookId).addChildEventListener(new PdfDetailLoadListener(this));

        Log.d("LOADING_COMMENTS", "loadComments: loading");
        //init list before adding data
        comments = new ArrayList<>();
        DatabaseQuery2 commentsRef = SyncedReferenceFactory.getSyncedReference("Books", true).child(bookId).child("Comments");
        PdfUserListListener commentsListener = new PdfUserListListener(this);
        commentsRef.addEventRegistration(new TokenSaveListener(commentsRef.repo, commentsListener, commentsRef.getSpec()));

        if (auth.f != null) {
            DatabaseQuery2 favReference = SyncedReferenceFactory.getSyncedReference("Users", true)
                    .child(auth.d()).child("Favorites").child(bookId);
            PdfFavoriteListener favoriteListener = new PdfFavoriteListener(this);
            favReference.addEventRegistration(new TokenSaveListener(favReference.repo, favoriteListener, favReference.getSpec()));
        }

        /////inapp purchase

        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.a = true;
        builder.c = PdfDetailUserActivity.this;
        billingClient = builder.a();
        billingClient.startConnection(new BillingSetupListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.a == 0) {

                    List<Purchase> list = billingClient.queryPurchases("inapp").a;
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
        MyApplication.incrementBookViewCount(bookId);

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
            if (PermissionUtil.checkSelfPermission(PdfDetailUserActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED) {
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
                        MyApplication.downloadBook(PdfDetailUserActivity.this, ""+ bookId, ""+ bookTitle, ""+ bookUrl);
                    }else {
                        Toast.makeText(this, "You have to purchase this book inorder to download thanks", Toast.LENGTH_SHORT).show();
                       //not purchased or purchase not received, start billing

                        connectBilling();
                    }
                }

            }else {
                Log.d("DOWNLOAD_TAG", "onClick: permission was not granted request permission...");
               permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE,null);

            }
        });
        //add or remove favorite
        favoriteBtn.setOnClickListener(v -> {
            if (auth.f == null) {
                Toast.makeText(PdfDetailUserActivity.this, "You're not logged in", Toast.LENGTH_SHORT).show();
            } else {
                if (isFavorite) {
                    MyApplication.removeFromFavorite(PdfDetailUserActivity.this, bookId);
                } else {
                    MyApplication.addToFavorite(PdfDetailUserActivity.this, bookId);
                }
            }
        });
        
        //add comments
        addCommentBtn.setOnClickListener(v -> {
            if (auth.d() != null) {
                View layout;
                AlertDialog dialog1;
                LayoutInflater inflater = LayoutInflater.from(this);
                layout = (inflater.inflate(R.layout.dialog_comment_add, null));
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(PdfDetailUserActivity.this, R.style.CustomDialog);
                mBuilder.a.r = (layout);
                ImageButton backBtn;
                Button submitBtn;
                TextInputEditText commentEt;
                backBtn = layout.findViewById(R.id.backBtn);
                submitBtn = layout.findViewById(R.id.submitBtn);
                commentEt = layout.findViewById(R.id.commentEt);
                dialog1 = mBuilder.a();
                dialog1.show();
                backBtn.setOnClickListener(new PdfDialogDismissListener(PdfDetailUserActivity.this,dialog1));
                submitBtn.setOnClickListener(new PdfCommentClickListener(PdfDetailUserActivity.this, commentEt, dialog1));
            }
        });
        pdfView.setOnClickListener(view -> {
            Intent intent1 = new Intent(PdfDetailUserActivity.this, ImageViewActivity.class);
            intent1.putExtra("imageUrl", imageUrl);
            intent1.putExtra("imageDesc",bookTitle);
            startActivity(intent1);
        });

    }



    public final void showRewardedAd() {
        if (rewardedAd != null) {
            rewardedAd.show(PdfDetailUserActivity.this, new RewardEarnedListener() {
                @Override
                public void onUserEarnedReward(EarnedReward reward) {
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

    public final void connectBilling() {
        if (billingClient.c()){
            getPurchaseFlowinitiate();
        }else {
            // making connection is mandatory
            BillingClient.Builder builder = BillingClient.newBuilder(this);
            builder.a = true;
            builder.c = PdfDetailUserActivity.this;
            billingClient = builder.a();
            billingClient.startConnection(new BillingSetupListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.a == 0) {

                        getPurchaseFlowinitiate();


                    }else {
                        Toast.makeText(getApplicationContext(), "Error " + billingResult.b, Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        }


    }

    public void processPurchases(List<Purchase> purchases){
        for (Purchase purchase : purchases) {
            if (productId.equals(purchase.c()) && purchase.a()== 1 /*Purchase.PurchaseState.PURCHASED*/){
                //purchased
                //checking if the purchase is verified or not
                boolean validPurchase=true;
                try {
                    validPurchase = SignatureVerifier.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", purchase.a, purchase.b);
                }catch (IOException e){
                    validPurchase=false;
                }

                if (!validPurchase){
                    Toast.makeText(getApplicationContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (purchase.d()){
                    //if item is purchased and Acknowledged
                    if (!isPurchased()){
                        savePurchaseValue(true);
                        Toast.makeText(getApplicationContext(), "Item Purchased Successful retry downloading", Toast.LENGTH_LONG).show();
                        recreate();
                    }

                }else {
                    //if item is purchased and not Acknowledged
                    // purchase acknowledge
                    AcknowledgeParams.Builder builder2 = AcknowledgeParams.builder();
                    builder2.purchaseToken = purchase.b();
                    AcknowledgeParams params = builder2.build();
                    billingClient.acknowledgePurchase(params, acknowledgeListener);
                }

            }else if ( productId.equals(purchase.c()) && purchase.a()== 2 /*Purchase.PurchaseState.PENDING*/){
                //purchase pending
                Toast.makeText(getApplicationContext(), "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();
            }else if( productId.equals(purchase.c()) && purchase.a()== 0 /*Purchase.PurchaseState.UNSPECIFIED_STATE*/){
                savePurchaseValue(false);
                Toast.makeText(this, "purchase Status : Not Purchased", Toast.LENGTH_LONG).show();
            }
        }
    }

    public AcknowledgeListener acknowledgeListener = new AcknowledgeListener() {
        @Override
        public void onAcknowledged(BillingResult billingResult) {
            if (billingResult.a == 0) {
                //Acknowledge success and now you can give entitlement to the user.
                savePurchaseValue(true);
                Toast.makeText(getApplicationContext(), "Congrats book is ready to download", Toast.LENGTH_LONG).show();
                recreate();
            }else {
                Toast.makeText(PdfDetailUserActivity.this, "Payment verification failed An error occurred you will be refunded by google automatically please check your email for more details", Toast.LENGTH_SHORT).show();
            }
        }

    };

    public final void getPurchaseFlowinitiate() {
        Log.d("TAG_IAP", "initiatePurchase: "+productId);
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(productId);
        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.a();
        paramsBuilder.setSkusList(skuList);
        paramsBuilder.a = "inapp";
        billingClient.querySkuDetailsAsync(paramsBuilder.a(), new SkuDetailsListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult,
                                                 List<SkuDetails> skuDetailsList) {
                // Process the result.
                if (billingResult.a == 0) {
                    if (skuDetailsList != null && skuDetailsList.size() > 0) {
                        BillingFlowParams.Builder flowBuilder = BillingFlowParams.builder();
                        flowBuilder.setSkuDetails(skuDetailsList.get(0));
                        BillingFlowParams flowParams = flowBuilder.build();
                        billingClient.launchBillingFlow(PdfDetailUserActivity.this, flowParams);
                    }
                    else{
                        Toast.makeText(getApplicationContext(), "Purchase Item not Found contact admin ", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getApplicationContext(), " Error " + billingResult.b, Toast.LENGTH_SHORT).show();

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
        preferences.edit().putBoolean(bookId, purchased).commit();
        Log.d("TAG_IAP", "savePurchaseValueToPref: "+bookId);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.a == 0
                && purchases != null) {
            processPurchases(purchases);
        } else if (billingResult.a == 7) {
            // item already owned
            List<Purchase> list = billingClient.queryPurchases("inapp").a;
            if (list != null){
                processPurchases(list);
            }
        } else if (billingResult.a == 1) {
            Toast.makeText(getApplicationContext(), "Purchase Cancelled", Toast.LENGTH_LONG).show();
        }
        else {
            Toast.makeText(getApplicationContext(), "Error " + billingResult.b, Toast.LENGTH_SHORT).show();
        }
    }


   public ActivityResultLauncher<String>  permissionLauncher = registerForActivityResult(new RequestPermission(),new CallbackAdapter(this));

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingClient != null) {
            billingClient.b();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
