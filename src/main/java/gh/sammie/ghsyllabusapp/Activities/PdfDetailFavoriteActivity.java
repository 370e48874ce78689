/*
 * Shows a book page for the "bookId" extra. Live Firebase listeners on the book, its comments and
 * the user's favourite entry are handed to listener objects built with this activity, which is why
 * its widgets and state are public. A download depends on the price string in priceValue, the
 * StopAds setting, and a purchase flag for each book kept in the "BookStorePref" preferences. Play
 * Billing connects in onCreate to restore owned purchases. startPurchaseFlow connects again when
 * needed, then queries the product in productId and launches the sale. onPurchasesUpdated and
 * processPurchases check, acknowledge and record the purchase, then recreate the screen.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.Manifest;
import android.app.ProgressDialog;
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
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.admin.callbacks.SyncedReferenceFactory;
import app.callbacks.DispatchCallback;
import app.callbacks2.CommentClickListener;
import app.callbacks2.FavoriteButtonListener;
import app.callbacks2.FavoritePdfLoadListener;
import app.callbacks2.PdfDetailLoader;
import app.callbacks2.PdfDialogDismissListener2;
import app.callbacks2.PdfDismissListener;
import app.callbacks2.PdfFavoriteAdLoadCallback;
import app.feed2.CommentsAdapter;
import gh.sammie.ghsyllabusapp.App.MyApplication;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.readerActivity.PdfBookStoreViewActivity;
import models.PdfModel;
import preferences.PreferenceHolder;
import security.Security;

/**
 * A favourite book's detail screen, opened from the favourites list with extra "bookId": the
 * book's details and comments, read, favourite toggle, comments, and download (free books after a
 * rewarded ad unless ads are stopped, paid books once bought through Play Billing).
 */
public class PdfDetailFavoriteActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Static, so every instance of this screen shares one value. processPurchases skips any
     * purchase whose SKU differs from it, and launchPurchaseFlow asks the store for this SKU
     * alone.
     */
    public static String productId = "";

    public String bookId, bookTitle, bookFileName, priceValue;
    public String lastSku = "";
    public RewardedAd rewardedAd;
    /**
     * Boxed, and set from the StopAds preference in onCreate before any click handler can read it.
     */
    public Boolean adsStopped;
    /**
     * The favourite button reads this flag to choose removal (true) or addition (false). It is
     * separate from the per-book BookStorePref flag that isPurchased reads.
     */
    public boolean purchased = false;
    public BillingClient billingClient;

    public FirebaseAuth auth;
    public ProgressDialog progressDialog;
    public Button downloadButton, readButton, favoriteButton;
    public ImageButton backButton, addCommentButton;
    public ImageView coverImage;
    public TextView titleTextView, descriptionTextView, categoryTextView, sizeTextView,
            viewsTextView, downloadsTextView, dateTextView, priceTextView;
    public ProgressBar progressBar;

    public ArrayList<PdfModel> comments;
    public RecyclerView commentsRecyclerView;
    public CommentsAdapter extraHelper;

    /**
     * Registered in a field initializer, so registration happens before the activity starts, which
     * AndroidX requires. The grant or denial goes to DispatchCallback.
     */
    public ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), new DispatchCallback(this));

    /**
     * Loads an ad with the unit id from resources and passes the result to the callback built with
     * the activity. showRewardAd plays an ad only once rewardedAd is non-null.
     */
    public static void loadRewardedAd(PdfDetailFavoriteActivity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(activity, activity.getString(R.string.video_reward_id), adRequest, new PdfFavoriteAdLoadCallback(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences sp = getSharedPreferences("prefs", MODE_PRIVATE);
        // The theme has to be set before super.onCreate so that the inflated layout uses it.
        if (sp.getBoolean("dark_theme", false)) {
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_detail_user);

        auth = FirebaseAuth.getInstance();
        bookId = getIntent().getStringExtra("bookId");

        // When StopAds is true the Mobile Ads SDK is never started, and free books download with
        // no ad.
        adsStopped = PreferenceHolder.getInstance(this).preferences.getBoolean("StopAds", false);
        if (adsStopped.equals(true)) {
            Log.e("===>ADMOB", "ad stop");
        } else {
            MobileAds.initialize(this, new PdfDismissListener(this));
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setCanceledOnTouchOutside(false);

        backButton = findViewById(R.id.backBtn);
        downloadButton = findViewById(R.id.downloadBookBtn);
        readButton = findViewById(R.id.readBookBtn);
        favoriteButton = findViewById(R.id.favoriteBtn);
        titleTextView = findViewById(R.id.titleTv);
        descriptionTextView = findViewById(R.id.descriptionTV);
        viewsTextView = findViewById(R.id.viewTv);
        downloadsTextView = findViewById(R.id.downloadTv);
        dateTextView = findViewById(R.id.dateTv);
        priceTextView = findViewById(R.id.priceTv);
        categoryTextView = findViewById(R.id.categoryTv);
        coverImage = findViewById(R.id.pdfView);
        sizeTextView = findViewById(R.id.sizeTv);
        addCommentButton = findViewById(R.id.addCommnentsBtn);
        progressBar = findViewById(R.id.progressBar);
        commentsRecyclerView = findViewById(R.id.commentsRv);

        // The download button starts hidden.
        downloadButton.setVisibility(View.GONE);

        DatabaseReference reference = SyncedReferenceFactory.getSyncedReference("Books", true);
        // A value listener fires once with the current data and then on every change to the book.
        reference.child(bookId).addValueEventListener(new PdfDetailLoader(this));

        // The list exists before the comments listener is attached, so the first callback already
        // has a list.
        comments = new ArrayList<>();
        reference.child(bookId).child("Comments").addValueEventListener(new FavoritePdfLoadListener(this));

        // Only for a signed-in user, since getUid() is null without one and the favourite path
        // could not be built.
        if (auth.getCurrentUser() != null) {
            SyncedReferenceFactory.getSyncedReference("Users", true)
                    .child(auth.getUid()).child("Favorites").child(bookId)
                    .addValueEventListener(new FavoriteButtonListener(this));
        }

        // Play Billing needs enablePendingPurchases before build. setListener sends purchase
        // results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Reads the store's cached in-app purchases for this account synchronously.
                    // Any owned products go through processPurchases.
                    List<Purchase> list = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
                    if (list != null && list.size() > 0) {
                        processPurchases(list);
                    } else {
                        // With no owned products the book's flag is cleared, so an earlier true
                        // does not stay. Responses other than OK leave the flag as it is.
                        savePurchaseValue(false);
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        // Runs on every onCreate, which includes each recreate() after a purchase.
        MyApplication.incrementViews(bookId);

        backButton.setOnClickListener(v -> onBackPressed());

        readButton.setOnClickListener(v -> {
            Intent intent = new Intent(PdfDetailFavoriteActivity.this, PdfBookStoreViewActivity.class);
            intent.putExtra("bookId", bookId);
            startActivity(intent);
        });

        downloadButton.setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Only the exact string "0" counts as free. Any other price needs a purchase
                // recorded under this bookId.
                if (priceValue.equals("0")) {
                    if (adsStopped.equals(true)) {
                        // The "" + prefix makes each argument a String, so a null field arrives as
                        // the text "null".
                        MyApplication.downloadBook(this, "" + bookId, "" + bookTitle, "" + bookFileName);
                    } else {
                        showRewardAd();
                    }
                } else if (isPurchased()) {
                    MyApplication.downloadBook(this, "" + bookId, "" + bookTitle, "" + bookFileName);
                } else {
                    Toast.makeText(this, "You have to purchase this book inorder to download thanks", Toast.LENGTH_SHORT).show();
                    startPurchaseFlow();
                }
            } else {
                // Without the storage permission the click only asks for it. The download needs
                // another tap once it is granted.
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });

        favoriteButton.setOnClickListener(v -> {
            if (auth.getCurrentUser() == null) {
                Toast.makeText(this, "You're not logged in", Toast.LENGTH_SHORT).show();
            } else if (purchased) {
                MyApplication.removeFromFavorites(this, bookId);
            } else {
                MyApplication.addToFavorites(this, bookId);
            }
        });

        addCommentButton.setOnClickListener(v -> {
            // A user who is not signed in gets no dialog and no message.
            if (auth.getCurrentUser() != null) {
                View layout = LayoutInflater.from(this).inflate(R.layout.dialog_comment_add, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
                builder.setView(layout);
                ImageButton dialogBackButton = layout.findViewById(R.id.backBtn);
                Button submitButton = layout.findViewById(R.id.submitBtn);
                TextInputEditText commentInput = layout.findViewById(R.id.commentEt);
                AlertDialog dialog = builder.create();
                dialog.show();
                // Both listeners get the dialog, and they are attached after show(), once the
                // dialog exists.
                dialogBackButton.setOnClickListener(new PdfDialogDismissListener2(this, dialog));
                submitButton.setOnClickListener(new CommentClickListener(this, commentInput, dialog));
            }
        });
    }

    /**
     * The download starts only in the earned-reward callback, so closing the ad early downloads
     * nothing. When no ad is loaded, this method does not load one.
     */
    public final void showRewardAd() {
        if (rewardedAd != null) {
            rewardedAd.show(this, reward -> {
                Log.d("--->AdMob", "The user earned the reward.");
                MyApplication.downloadBook(this, "" + bookId, "" + bookTitle, "" + bookFileName);
            });
        } else {
            Log.d("--->AdMob", "The rewarded ad wasn't ready yet.");
            Toast.makeText(this, "Your reward is not ready yet try again or try disabling ads", Toast.LENGTH_SHORT).show();
        }
    }

    /** Asks Play Billing to sell this book's product, connecting first when needed. */
    public final void startPurchaseFlow() {
        if (billingClient.isReady()) {
            launchPurchaseFlow();
        } else {
            // A new client replaces the field. Its setup callback launches the flow only on OK and
            // otherwise shows the store's debug message.
            billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        launchPurchaseFlow();
                    } else {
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
     * Asks for the details of the one SKU in productId and launches the flow with the first
     * result. The outcome arrives later in onPurchasesUpdated, not here.
     */
    private void launchPurchaseFlow() {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(productId);
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList != null && skuDetailsList.size() > 0) {
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                        billingClient.launchBillingFlow(PdfDetailFavoriteActivity.this, flowParams);
                    } else {
                        Toast.makeText(getApplicationContext(), "Purchase Item not Found contact admin ", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), " Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // An OK code with a null list falls through to the last branch and shows "Error".
        // ITEM_ALREADY_OWNED reads the cached purchases again, so the flag can be restored.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            processPurchases(purchases);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            List<Purchase> list = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
            if (list != null) {
                processPurchases(list);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(getApplicationContext(), "Purchase Cancelled", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /** Grants this book only for a purchase of its product whose signature checks out. */
    private void processPurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // A purchase of some other product is skipped without changing this book's flag.
            if (!productId.equals(purchase.getSku())) {
                continue;
            }
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                boolean validPurchase;
                try {
                    // The signature is checked against the key string. An IOException counts as
                    // invalid.
                    validPurchase = Security.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", purchase.getOriginalJson(), purchase.getSignature());
                } catch (IOException e) {
                    validPurchase = false;
                }
                if (!validPurchase) {
                    Toast.makeText(getApplicationContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                    // Returning here also stops the loop, so purchases after an invalid one in the
                    // same list are not processed.
                    return;
                }
                if (purchase.isAcknowledged()) {
                    // This guard prevents endless restarts. After recreate, onCreate queries
                    // purchases again and arrives here with the flag already true, so it does not
                    // recreate a second time.
                    if (!isPurchased()) {
                        savePurchaseValue(true);
                        Toast.makeText(getApplicationContext(), "Item Purchased Successful retry downloading", Toast.LENGTH_LONG).show();
                        recreate();
                    }
                } else {
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    // An unacknowledged purchase is acknowledged first. Play Billing refunds
                    // purchases that stay unacknowledged for three days. The flag is saved only in
                    // acknowledgeListener on OK.
                    billingClient.acknowledgePurchase(params, acknowledgeListener);
                }
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                // A pending purchase only shows a notice, and the stored flag does not change
                // until it completes.
                Toast.makeText(getApplicationContext(), "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                savePurchaseValue(false);
                Toast.makeText(this, "purchase Status : Not Purchased", Toast.LENGTH_LONG).show();
            }
        }
    }

    private final AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            // Only an OK acknowledgement marks the book bought and reloads the screen. Any other
            // code leaves the flag as it was.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                savePurchaseValue(true);
                Toast.makeText(getApplicationContext(), "Congrats book is ready to download", Toast.LENGTH_LONG).show();
                recreate();
            } else {
                Toast.makeText(PdfDetailFavoriteActivity.this, "Payment verification failed An error occurred you will be refunded by google automatically please check your email for more details", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /** The saved purchase flag of this book. */
    public final boolean isPurchased() {
        // Uses the application context, so one preferences file holds every book's flag, keyed by
        // bookId and false when absent.
        return getApplicationContext().getSharedPreferences("BookStorePref", MODE_PRIVATE).getBoolean(bookId, false);
    }

    private void savePurchaseValue(boolean value) {
        // commit() writes synchronously on the calling thread, so the value is stored when
        // recreate() follows.
        getApplicationContext().getSharedPreferences("BookStorePref", MODE_PRIVATE).edit().putBoolean(bookId, value).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingClient != null) {
            // Ends the billing connection held by the current client.
            billingClient.endConnection();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            // A dialog still showing when its activity is destroyed leaks its window, so it is
            // dismissed here.
            progressDialog.dismiss();
        }
    }
}
