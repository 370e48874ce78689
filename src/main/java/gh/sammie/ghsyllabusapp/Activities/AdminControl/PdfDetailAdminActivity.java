/*
 * Book detail screen, used in the admin area, for the book named by the "bookId" intent extra. On
 * creation it applies the saved dark theme, reads the book node once, attaches live listeners for
 * the book's comments and, when signed in, for the user's favorite entry, and counts a view.
 * Buttons open the reader, download after a storage-permission check, toggle the favorite or open
 * a comment dialog. Database results and permission outcomes are handled by callback objects that
 * receive this activity and use its public views and fields.
 */
package gh.sammie.ghsyllabusapp.Activities.AdminControl;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.callbacks.DispatchCallback;

import gh.sammie.ghsyllabusapp.App.MyApplication;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.readerActivity.PdfBookStoreViewActivity;

import java.util.ArrayList;

import app.feed2.CommentsAdapter;

import models.PdfModel;

import app.admin.callbacks.PdfDetailFavoriteListener;
import app.admin.callbacks.SyncedReferenceFactory;
import app.admin.callbacks.DismissDialogClickListener;
import app.admin.callbacks.PdfDetailCommentClickListener;
import app.admin.callbacks.PdfDetailCallback;
import app.admin.callbacks.PdfListCallback;

public class PdfDetailAdminActivity extends AppCompatActivity {

    //UI views
    public ImageButton backButton;
    public Button downloadButton, readButton, favoriteButton;
    public TextView titleView, descriptionView, viewCountView, downloadCountView, dateView,
            priceView, categoryView, sizeView ;
    public ImageView pdfImageView;
    public ImageButton addCommentButton;
    public ProgressBar progressBar;

    public RecyclerView commentsRecycler;

    /**
     * Kept public so the comments callback can reach it; it is not created in this activity's own
     * code.
     */
    public CommentsAdapter commentsAdapter;

    private static final String TAG = "DOWNLOAD_TAG";
    public static final int placeholderIndex = 0;

    /**
     * bookTitle and bookCategory start null and are read by the download click, so they need to be
     * filled before a download starts.
     */
    public String bookTitle, bookCategory, searchTerm = "";

    public String bookId,bookDescription;

    /**
     * Decides whether a favorite click removes or adds the book; it starts false and is not
     * updated anywhere in this activity's own code.
     */
    public boolean isFavorite = false;

    public ProgressDialog progressDialog;

    public FirebaseAuth auth;

    /**
     * PdfModel list for the book's comments, replaced with a new empty list each time loadComments
     * runs.
     */
    public ArrayList<PdfModel> comments;

    /**
     * Registered in a field initializer, because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED; the permission outcome goes to
     * DispatchCallback.
     */
    public ActivityResultLauncher<String> storagePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new DispatchCallback(PdfDetailAdminActivity.this)
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before setContentView, otherwise the inflated views would keep the
        // default theme.
        boolean isDarkModeOn = getSharedPreferences("prefs",MODE_PRIVATE)
                .getBoolean("dark_theme",false);

        if (isDarkModeOn){
            setTheme(R.style.DarkTheme);
        }

        setContentView(R.layout.activity_pdf_detail_admin);

        auth = FirebaseAuth.getInstance();
        // Every database path below is keyed by this id, and it is also passed on to the reader
        // screen.
        bookId = getIntent().getStringExtra("bookId");

        //init progress bar
        progressDialog = new ProgressDialog(PdfDetailAdminActivity.this);
        progressDialog.setTitle("Please wait");
        progressDialog.setCanceledOnTouchOutside(false);

        //init ui views
        backButton = findViewById(R.id.backBtn);
        downloadButton = findViewById(R.id.downloadBookBtn);
        readButton = findViewById(R.id.readBookBtn);
        favoriteButton = findViewById(R.id.favoriteBtn);
        titleView = findViewById(R.id.titleTv);
        descriptionView = findViewById(R.id.descriptionTV);
        viewCountView = findViewById(R.id.viewTv);
        downloadCountView = findViewById(R.id.downloadTv);
        dateView = findViewById(R.id.dateTv);
        priceView = findViewById(R.id.priceTv);
        categoryView = findViewById(R.id.categoryTv);
        pdfImageView = findViewById(R.id.pdfView);
        TextView pagesView = findViewById(R.id.pagesTv);
        addCommentButton = findViewById(R.id.addCommnentsBtn);
        sizeView = findViewById(R.id.sizeTv);
        progressBar = findViewById(R.id.progressBar);
        commentsRecycler = findViewById(R.id.commentsRv);

        // The download button starts hidden, so its click handler below runs only after something
        // makes the button visible again.
        downloadButton.setVisibility(View.GONE);


        DatabaseReference bookReference = FirebaseDatabase.getInstance().getReference("Books");
        // keepSynced(true) keeps a local copy of the whole Books node up to date, so the reads
        // below can be served from the local cache.
        bookReference.keepSynced(true);

        ValueEventListener valueEventListener = new PdfDetailCallback(PdfDetailAdminActivity.this);
        // A single read of the book node; later changes to the book are not pushed to this screen.
        bookReference.child(bookId).addListenerForSingleValueEvent(valueEventListener);



        //load the comments of the book
        loadComments();

        //if user is logged in, check if book is in user's favorite list or not, user uid is required
        if (auth.getCurrentUser() != null){
            // Only for a signed-in user, because checkIsFavorite builds its path from
            // auth.getUid().
            checkIsFavorite();
        }

        //increment book view count whenever this activity starts
        MyApplication.incrementViews(bookId);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PdfDetailAdminActivity.this, PdfBookStoreViewActivity.class);
                intent.putExtra("bookId",bookId);
                startActivity(intent);
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: checking permission" );
                //check if permission already granted or not
                if (ContextCompat.checkSelfPermission(PdfDetailAdminActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                    Log.d(TAG, "onClick: permission already granted " );
                    // The concatenation with "" turns each value into a String before it is passed
                    // to downloadBook.
                    MyApplication.downloadBook(PdfDetailAdminActivity.this,
                            "" + bookId, "" + bookTitle, "" + bookCategory);
                }else {
                    Log.d(TAG, "onClick: permission was not granted request permission..." );
                    storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /**
                 * check if user is logged in or not
                 * if user logged in ! add/remove book from favorite
                 * if user not logged in ! can't add to favorites
                 * */
                if (auth.getCurrentUser() == null){
                    //user not logged in can't add to favorites
                    Toast.makeText(PdfDetailAdminActivity.this, "You're not logged in", Toast.LENGTH_SHORT).show();
                }else {
                    if(isFavorite){
                        //in favorite remove from favorite
                        MyApplication.removeFromFavorites(PdfDetailAdminActivity.this, bookId);
                    }else {
                        //not in favorite add to favorite
                        MyApplication.addToFavorites(PdfDetailAdminActivity.this,bookId);
                    }
                }
            }
        });

        addCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show a dialog to add comments
                commentDialog();

            }
        });

    }
    private void commentDialog() {
        /*
        * show comment dialog to add comment
        */
        //inflate layout for dialog
        LayoutInflater inflater = LayoutInflater.from(PdfDetailAdminActivity.this);
        // Inflated with a null parent, because the AlertDialog becomes the view's container once
        // setView is called.
        View view = inflater.inflate(R.layout.dialog_comment_add,null);
        //we need AlertDialog.Builder to build for dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(PdfDetailAdminActivity.this,R.style.CustomDialog);
        //set view to dialog
        builder.setView(view);
        //views of dialog
        ImageButton backButton = view.findViewById(R.id.backBtn);
        Button submitButton = view.findViewById(R.id.submitBtn);
        TextInputEditText commentInput = view.findViewById(R.id.commentEt);
        //create and show dialog
        AlertDialog dialog = builder.create();
        // The dialog is created and shown before its buttons get listeners, because both listeners
        // need the dialog object in order to act on it.
        dialog.show();

        //backButton click dismiss dialog
        backButton.setOnClickListener(new DismissDialogClickListener(PdfDetailAdminActivity.this, dialog));
        //submitButton to save data
        submitButton.setOnClickListener(new PdfDetailCommentClickListener(PdfDetailAdminActivity.this, commentInput, dialog));
    }

    private void loadComments() {
        Log.d("LOADING_COMMENTS", "loadComments: loading");
        comments = new ArrayList<>();

        DatabaseReference ref = SyncedReferenceFactory.getSyncedReference("Books",true);
        // Unlike the single read of the book, addValueEventListener stays attached and fires again
        // on every change under Comments.
        ref.child(bookId).child("Comments")
                .addValueEventListener(new PdfListCallback(PdfDetailAdminActivity.this));
    }

    private void checkIsFavorite() {
        //logged in, check if book is favorite or not

        DatabaseReference ref = SyncedReferenceFactory.getSyncedReference("Users",true);
        // A persistent listener on Users/uid/Favorites/bookId, so changes made by the favorite add
        // and remove calls are reported back to this screen.
        ref.child(auth.getUid()).child("Favorites").child(bookId)
                .addValueEventListener(new PdfDetailFavoriteListener(PdfDetailAdminActivity.this));
    }
}
