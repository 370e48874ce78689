/*
 * Collects a title, a description and an optional gallery image, then either creates a new book
 * request or, when started in edit mode, saves a changed title and description to an existing one.
 * onCreate reads the signed-in account and the intent extras, then starts one-shot database reads:
 * the user's profile (filling myName and myImage) and, in edit mode, the request being edited. The
 * upload button checks both fields and branches on isUpdateKey. The database and Storage results
 * go to listener objects that receive this activity, which can reach progressDialog and the public
 * fields. The Volley queue lives from onCreate until onDestroy.
 */
package gh.sammie.ghsyllabusapp.RequestBook;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;

import gh.sammie.ghsyllabusapp.R;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import app.feed.BookRequestPublisher;
import app.feed.PostDetailsListener;
import app.feed.PostFailureListener;
import app.feed.PublishFailureListener2;
import app.feed.PublishSuccessListener2;
import app.feed.RequestFailureListener;
import app.feed.RequestStatusListener;

/**
 * Writes a book request to "BookRequests/<pId>", where pId (and pTime) is the time in
 * milliseconds, with an optional image stored under "BookRequests/post_<time>". Started with key
 * "editPost", "requestId" and the requester's "hisUid", it loads that request so that an admin
 * can set its status; the requester then gets a push about it.
 */
public class AddRequestBookActivity extends AppCompatActivity {

    /**
     * Request code for the gallery pick; onActivityResult accepts a result only when it carries
     * this code.
     */
    private static final int IMAGE_PICK_GALLERY_CODE = 300;

    public EditText titleEt, descriptionEt;
    public ImageView imageView;
    public Button uploadButton;
    /**
     * Stays null until an image is picked. uploadData uses it only to choose the image path, and
     * it takes the bytes from imageView's drawable, not from this Uri.
     */
    public Uri imageUri = null;

    public ProgressDialog progressDialog;
    /** The queue the status push goes through. */
    public RequestQueue contextHelper;

    /** The signed-in user: uid and email from the account, name and picture from "Users". */
    public String myUid, myName, myEmail, myImage;

    /** The stored title, description and image of the request being edited. */
    public String pendingTitle, pendingDescription, pendingImage;

    /**
     * Filled with "" + getStringExtra, so a missing extra becomes the string "null" and none of
     * these is ever null; only a "key" of exactly "editPost" turns on edit mode.
     */
    public String isUpdateKey, requestId, hisUid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_request_book);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Request a Book");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        // Started here and stopped in onDestroy, so it lasts as long as the activity.
        contextHelper = Volley.newRequestQueue(this);

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Needs a signed-in user: getCurrentUser returns null when nobody is signed in, and this
        // line would then throw.
        myUid = user.getUid();
        myEmail = user.getEmail();

        titleEt = findViewById(R.id.pTitleEt);
        descriptionEt = findViewById(R.id.pDescriptionEt);
        imageView = findViewById(R.id.pImageIv);
        uploadButton = findViewById(R.id.pUploadBtn);

        Intent intent = getIntent();
        isUpdateKey = "" + intent.getStringExtra("key");
        requestId = "" + intent.getStringExtra("requestId");
        hisUid = "" + intent.getStringExtra("hisUid");
        if (isUpdateKey.equals("editPost")) {
            getSupportActionBar().setTitle("Set Request Status");
            uploadButton.setText("Update");
            // Edit mode makes a single read of the BookRequests children whose pId equals
            // requestId, and hands the snapshot to PostDetailsListener with this activity.
            FirebaseDatabase.getInstance().getReference("BookRequests").orderByChild("pId").equalTo(requestId)
                    .addListenerForSingleValueEvent(new PostDetailsListener(this));
        }

        // the requester's name and picture go into the request
        FirebaseDatabase.getInstance().getReference("Users").orderByChild("uid").equalTo(myUid)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // A uid query can match more than one child; the loop keeps the values of
                        // the last one. If a field is absent, "" + null stores the string "null".
                        for (DataSnapshot ds : snapshot.getChildren()) {
                            myName = "" + ds.child("name").getValue();
                            myImage = "" + ds.child("image").getValue();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });

        // Tapping the image opens the gallery for any image type; the choice returns through
        // onActivityResult.
        imageView.setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setType("image/*");
            startActivityForResult(pick, IMAGE_PICK_GALLERY_CODE);
        });

        uploadButton.setOnClickListener(v -> {
            String title = titleEt.getText().toString().trim();
            String description = descriptionEt.getText().toString().trim();
            // Both fields are trimmed, so text made only of spaces counts as empty. The title is
            // checked first, so at most one toast appears per tap.
            if (TextUtils.isEmpty(title)) {
                Toast.makeText(this, "Enter title...", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(description)) {
                Toast.makeText(this, "Enter description...", Toast.LENGTH_SHORT).show();
                return;
            }
            // The same button either creates a request or updates one, depending on the mode
            // chosen in onCreate.
            if (isUpdateKey.equals("editPost")) {
                updateStatus(title, description);
            } else {
                uploadData(title, description);
            }
        });
    }

    private void uploadData(String title, String description) {
        progressDialog.setMessage("Publishing request...");
        progressDialog.show();

        // The millisecond time becomes the request's pId and pTime, its database key and part of
        // the image's Storage name.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        if (imageUri != null) {
            // with image: the image is stored first, BookRequestPublisher then writes the request
            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            // Only after the bytes are stored does BookRequestPublisher, which gets the same
            // timestamp, run; a failed store goes to RequestFailureListener instead.
            FirebaseStorage.getInstance().getReference().child("BookRequests/post_" + timeStamp).putBytes(stream.toByteArray())
                    .addOnSuccessListener(new BookRequestPublisher(this, timeStamp, title, description))
                    .addOnFailureListener(new RequestFailureListener(this));
        } else {
            // The record without an image: pImage is the marker "noImage", and the like and
            // comment counts start as the string "0", not a number.
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("uid", myUid);
            hashMap.put("uName", myName);
            hashMap.put("uEmail", myEmail);
            hashMap.put("uDp", myImage);
            hashMap.put("pId", timeStamp);
            hashMap.put("pTitle", title);
            hashMap.put("pDescr", description);
            hashMap.put("pImage", "noImage");
            hashMap.put("pTime", timeStamp);
            hashMap.put("pLikes", "0");
            hashMap.put("pComments", "0");
            // The record is stored under child(timeStamp), so its key and its pId are equal.
            // setValue replaces anything already at that key.
            FirebaseDatabase.getInstance().getReference("BookRequests").child(timeStamp).setValue(hashMap)
                    .addOnSuccessListener(new PublishSuccessListener2(this))
                    .addOnFailureListener(new PublishFailureListener2(this));
        }
    }

    /** Saves the title and description the admin set, then pushes the status to the requester. */
    private void updateStatus(String title, String description) {
        progressDialog.setMessage("Updating request...");
        progressDialog.show();

        // updateChildren changes only these two keys and keeps the rest of the record, such as
        // uid, pTime and pImage.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pTitle", title);
        hashMap.put("pDescr", description);
        // requestId comes from the intent; on success RequestStatusListener gets the requester's
        // hisUid and the same requestId.
        FirebaseDatabase.getInstance().getReference("BookRequests").child(requestId).updateChildren(hashMap)
                .addOnSuccessListener(new RequestStatusListener(this, hisUid, requestId))
                .addOnFailureListener(new PostFailureListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a different result code, so imageUri and the image shown stay
        // as they were.
        if (resultCode == RESULT_OK && requestCode == IMAGE_PICK_GALLERY_CODE) {
            imageUri = data.getData();
            imageView.setImageURI(imageUri);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up works the same as the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue created in onCreate.
        contextHelper.stop();
    }
}
