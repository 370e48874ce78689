/*
 * Lets a signed-in user write a new announcement or edit an existing one, with a title, a
 * description and an optional image, saving the text under "PostsAnnouncement" in the Firebase
 * Realtime Database and any image in Firebase Storage. onCreate reads the account, wires the form
 * and starts single-shot reads: the author's record from "Users" and, in edit mode, the
 * announcement through AddAnnouncementDataListener. The upload button checks both fields, then
 * calls uploadData or beginUpdate, and each storage or database step continues in a listener
 * object that is given this activity. The picker dialog, the permission results and
 * onActivityResult set imageUri and the image view, which imageBytes reads. A camera capture that
 * does not return RESULT_OK deletes the media entry it created and restores the earlier pick.
 */
package gh.sammie.ghsyllabusapp.Activities.AdminControl;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.Volley;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;

import gh.sammie.ghsyllabusapp.R;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import app.admin.callbacks.AddAnnouncementBackListener;
import app.admin.callbacks.AddAnnouncementCancelListener;
import app.admin.callbacks.AddAnnouncementDataListener;
import app.admin.callbacks.AddAnnouncementDismissFailureListener;
import app.admin.callbacks.AddAnnouncementErrorListener;
import app.admin.callbacks.AddAnnouncementErrorToastListener;
import app.admin.callbacks.AddAnnouncementFailureListener;
import app.admin.callbacks.AddAnnouncementFailureListener2;
import app.admin.callbacks.AddAnnouncementImageDialogListener;
import app.admin.callbacks.AddAnnouncementJsonListener;
import app.admin.callbacks.AddAnnouncementPostUploadListener;
import app.admin.callbacks.AddAnnouncementPushRequest;
import app.admin.callbacks.AddAnnouncementSuccessListener;
import app.admin.callbacks.AnnouncementImageUploadCallback;
import app.admin.callbacks.AnnouncementPostSuccessListener;
import app.admin.callbacks.AnnouncementUploadListener;
import app.callbacks2.ErrorToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes an announcement to "PostsAnnouncement/<pId>", where pId (and pTime) is the time in
 * milliseconds, with an optional image stored under "PostsAnnouncement/post_<time>", then tells the
 * "POST_ANNOUNCEMENT" topic about it. Started with key "editPost" and "editPostId", it loads that
 * announcement and saves the changes instead.
 */
public class AddAnnouncementActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * 100 and 200 tag the permission requests read in onRequestPermissionsResult; 300 and 400 tag
     * the gallery and camera intents read in onActivityResult.
     */
    private static final int CAMERA_REQUEST_CODE = 100;
    private static final int STORAGE_REQUEST_CODE = 200;
    private static final int IMAGE_PICK_GALLERY_CODE = 300;
    private static final int IMAGE_PICK_CAMERA_CODE = 400;

    public EditText titleEditText, descriptionEditText;
    /** The listeners reach the image under both names. */
    public ImageView imageView, postImageView;
    /**
     * Its label becomes "Update" in edit mode; the click handler picks the path from isUpdateKey,
     * not from this label.
     */
    public Button uploadButton;

    /**
     * The camera needs both permissions; the gallery needs storage only.
     */
    public String[] cameraPermissions;
    public String[] storagePermissions;

    /** The picked image, set by a gallery pick or just before a camera capture; null when none. */
    public Uri imageUri = null;
    /**
     * The pick that was in place before the latest camera launch. It is restored when that capture
     * does not return RESULT_OK, so a cancelled photo does not lose an earlier choice.
     */
    private Uri previousImageUri = null;

    /**
     * Shown during publish and update; it ignores touches outside the dialog.
     */
    public ProgressDialog progressDialog;

    /**
     * The signed-in author: uid and email from the account, name and picture from "Users". The
     * user* fields hold the same values as uid/uName/uEmail/uDp.
     */
    public String uid, uName, uEmail, uDp;
    public String userId, userName, userEmail, userDp;

    /** The stored title, description and image of the announcement being edited. */
    public String loadedTitle, loadedDescription, loadedImage;

    /**
     * Neither field is ever null: the "" prefix in onCreate turns a missing extra into the text
     * "null".
     */
    public String isUpdateKey, editPostId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_announcement);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must come before the getSupportActionBar calls, which configure the
        // toolbar it installs.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Add Announcement");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The order matters: onRequestPermissionsResult reads grantResults[0] as camera and
        // grantResults[1] as storage.
        cameraPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);

        // Requires a signed-in user: with none, getCurrentUser returns null and the next line
        // throws NullPointerException.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        uid = userId = user.getUid();
        uEmail = userEmail = user.getEmail();

        titleEditText = findViewById(R.id.pTitleEt);
        descriptionEditText = findViewById(R.id.pDescriptionEt);
        // One findViewById call, with both names pointing at the same view.
        imageView = postImageView = findViewById(R.id.pImageIv);
        uploadButton = findViewById(R.id.pUploadBtn);

        Intent intent = getIntent();
        // For example, a missing "key" extra gives "null", which is not "editPost", so the screen
        // stays in add mode.
        isUpdateKey = "" + intent.getStringExtra("key");
        editPostId = "" + intent.getStringExtra("editPostId");
        if (isUpdateKey.equals("editPost")) {
            getSupportActionBar().setTitle("Update Announcement");
            uploadButton.setText("Update");
            // An asynchronous single-value query for the announcement whose pId equals editPostId;
            // the listener receives the result and this activity.
            FirebaseDatabase.getInstance().getReference("PostsAnnouncement").orderByChild("pId").equalTo(editPostId)
                    .addListenerForSingleValueEvent(new AddAnnouncementDataListener(this));
        }

        // the author's name and picture go into the announcement
        FirebaseDatabase.getInstance().getReference("Users").orderByChild("uid").equalTo(uid)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // The last matching record wins; with no match, uName, uDp and their user*
                        // twins keep their earlier values. A missing "image" child yields the text
                        // "null".
                        for (DataSnapshot ds : snapshot.getChildren()) {
                            uName = userName = "" + ds.child("name").getValue();
                            uDp = userDp = "" + ds.child("image").getValue();
                        }
                    }

                    // A cancelled read is ignored.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });

        // Tapping the image is the only way into the camera or gallery choice.
        imageView.setOnClickListener(v -> showImagePickDialog());

        uploadButton.setOnClickListener(v -> {
            // Trimming makes input of only spaces count as empty, and only trimmed text is saved.
            String title = titleEditText.getText().toString().trim();
            String description = descriptionEditText.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                Toast.makeText(this, "Enter title...", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(description)) {
                Toast.makeText(this, "Enter description...", Toast.LENGTH_SHORT).show();
                return;
            }
            // The mode was fixed in onCreate from the "key" extra.
            if (isUpdateKey.equals("editPost")) {
                beginUpdate(title, description, editPostId);
            } else {
                uploadData(title, description);
            }
        });
    }

    private void uploadData(String title, String description) {
        progressDialog.setMessage("Publishing announcement...");
        progressDialog.show();

        // The timestamp serves as the record id, as pTime and as the storage name. For example,
        // 12345 gives PostsAnnouncement/12345 and PostsAnnouncement/post_12345.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // imageUri only decides whether there is an image; the uploaded bytes come from the view,
        // through imageBytes.
        if (imageUri != null) {
            // with image: the image is stored first, AnnouncementUploadListener then writes the record
            FirebaseStorage.getInstance().getReference().child("PostsAnnouncement/post_" + timeStamp).putBytes(imageBytes())
                    .addOnSuccessListener(new AnnouncementUploadListener(this, timeStamp, title, description))
                    .addOnFailureListener(new AddAnnouncementFailureListener(this));
        } else {
            // Without an image, pImage holds the marker "noImage", and the counters start as the
            // string "0".
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("uid", uid);
            hashMap.put("uName", uName);
            hashMap.put("uEmail", uEmail);
            hashMap.put("uDp", uDp);
            hashMap.put("pId", timeStamp);
            hashMap.put("pTitle", title);
            hashMap.put("pDescr", description);
            hashMap.put("pImage", "noImage");
            hashMap.put("pTime", timeStamp);
            hashMap.put("pLikes", "0");
            hashMap.put("pComments", "0");
            // setValue replaces the whole node. AnnouncementPostSuccessListener receives the id,
            // title and description.
            FirebaseDatabase.getInstance().getReference("PostsAnnouncement").child(timeStamp).setValue(hashMap)
                    .addOnSuccessListener(new AnnouncementPostSuccessListener(this, timeStamp, title, description))
                    .addOnFailureListener(new AddAnnouncementErrorToastListener(this));
        }
    }

    private void beginUpdate(String title, String description, String postId) {
        progressDialog.setMessage("Updating announcement...");
        progressDialog.show();

        // Three cases, decided by the stored image and the picked image: if a stored image exists,
        // it is deleted first and then replaced; with no stored image but a pick, the pick is
        // uploaded; with neither, only the text changes.
        if (!loadedImage.equals("noImage")) {
            // The announcement had an image: it is deleted, then AnnouncementImageUploadCallback
            // stores the one shown now.
            FirebaseStorage.getInstance().getReferenceFromUrl(loadedImage).delete()
                    .addOnSuccessListener(new AnnouncementImageUploadCallback(this, title, description, postId))
                    .addOnFailureListener(new AddAnnouncementFailureListener2(this));
        } else if (imageUri != null) {
            // The announcement had no image and one was picked.
            String timeStamp = String.valueOf(System.currentTimeMillis());
            // Here the timestamp only names the new file; the record keeps postId.
            FirebaseStorage.getInstance().getReference().child("PostsAnnouncement/post_" + timeStamp).putBytes(imageBytes())
                    .addOnSuccessListener(new AddAnnouncementPostUploadListener(this, title, description, postId))
                    .addOnFailureListener(new AddAnnouncementDismissFailureListener(this));
        } else {
            // updateChildren touches only these keys, so pId, pTime, pLikes and pComments keep
            // their stored values.
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("uid", uid);
            hashMap.put("uName", uName);
            hashMap.put("uEmail", uEmail);
            hashMap.put("uDp", uDp);
            hashMap.put("pTitle", title);
            hashMap.put("pDescr", description);
            hashMap.put("pImage", "noImage");
            FirebaseDatabase.getInstance().getReference("PostsAnnouncement").child(postId).updateChildren(hashMap)
                    .addOnSuccessListener(new AddAnnouncementSuccessListener(this))
                    .addOnFailureListener(new AddAnnouncementErrorToastListener(this));
        }
    }

    /** The image shown in the form, as PNG bytes. */
    private byte[] imageBytes() {
        // The cast requires the view's drawable to be a BitmapDrawable; the upload is the bitmap
        // shown on screen.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value 100 and the bytes are usually
        // larger than those of the forum post screen's WEBP.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Sends a data message about an announcement to the topic's subscribers: its type, the
     * sender's uid, the announcement id, a title and a text.
     */
    public static void prepareNotification(AddAnnouncementActivity activity, String pId, String title, String message, String type, String topic) {
        JSONObject notificationJo = new JSONObject();
        JSONObject notificationBodyJo = new JSONObject();
        try {
            notificationBodyJo.put("notificationType", type);
            notificationBodyJo.put("sender", activity.uid);
            notificationBodyJo.put("pId", pId);
            notificationBodyJo.put("pTitle", title);
            notificationBodyJo.put("pDescription", message);
            // For example, the topic POST_ANNOUNCEMENT is addressed as
            // "/topics/POST_ANNOUNCEMENT", with the fields above under "data".
            notificationJo.put("to", "/topics/" + topic);
            notificationJo.put("data", notificationBodyJo);
        } catch (JSONException e) {
            // With literal keys and string values put has nothing to reject; any failure is shown
            // as a short toast.
            ErrorToastHelper.showError(e, new StringBuilder(""), activity.getApplication(), Toast.LENGTH_SHORT);
        }
        // The request carries the JSON to the Firebase Cloud Messaging send endpoint.
        // AddAnnouncementJsonListener handles the reply and AddAnnouncementErrorListener handles
        // failures.
        AddAnnouncementPushRequest request = new AddAnnouncementPushRequest(activity, "https://fcm.googleapis.com/fcm/send", notificationJo,
                new AddAnnouncementJsonListener(activity), new AddAnnouncementErrorListener(activity));
        // Adding the request to a freshly made Volley queue sends it asynchronously.
        Volley.newRequestQueue(activity).add(request);
    }

    private void showImagePickDialog() {
        String[] options = {"Camera", "Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Image from");
        // The listener receives the tapped index: 0 for Camera, 1 for Gallery.
        builder.setItems(options, new AddAnnouncementImageDialogListener(this));
        builder.create().show();
    }

    public void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The result intent carries the picked URI back to onActivityResult.
        startActivityForResult(intent, IMAGE_PICK_GALLERY_CODE);
    }

    public void pickFromCamera() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, "Temp Pick");
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, "Temp Descr");
        // The current pick is saved before it is overwritten, so onActivityResult can bring it
        // back if the capture is abandoned.
        previousImageUri = imageUri;
        // The entry must exist before the capture, because the camera writes the photo into
        // EXTRA_OUTPUT and returns no URI.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, IMAGE_PICK_CAMERA_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Two results, for camera and storage, are required before index 1 is read. An empty array
        // from an interrupted request does nothing.
        if (requestCode == CAMERA_REQUEST_CODE && grantResults.length > 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                pickFromCamera();
            } else {
                Toast.makeText(this, "Camera & Storage both permissions are necessary...", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == STORAGE_REQUEST_CODE && grantResults.length > 0) {
            // A storage request has a single result, at index 0.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickFromGallery();
            } else {
                Toast.makeText(this, "Storage permission necessary...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == IMAGE_PICK_GALLERY_CODE) {
                // The gallery result is the only place where imageUri comes from the returned
                // intent.
                imageUri = data.getData();
                imageView.setImageURI(imageUri);
            } else if (requestCode == IMAGE_PICK_CAMERA_CODE) {
                // For the camera, imageUri already points at the file that was written; only the
                // view is refreshed.
                imageView.setImageURI(imageUri);
            }
        } else if (requestCode == IMAGE_PICK_CAMERA_CODE && imageUri != null) {
            // On a camera result that is not RESULT_OK, the unused MediaStore entry is deleted and
            // the earlier pick comes back. For example, after a gallery pick G, a cancelled
            // capture into entry C deletes C and sets imageUri back to G.
            getContentResolver().delete(imageUri, null, null);
            imageUri = previousImageUri;
        }
    }

    /** With a title or description typed, asks before leaving; YES goes back, NO stays. */
    @Override
    public void onBackPressed() {
        // The text is untrimmed, so spaces alone still bring up the discard dialog.
        String title = titleEditText.getText().toString();
        String description = descriptionEditText.getText().toString();
        if (title.isEmpty() && description.isEmpty()) {
            super.onBackPressed();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Discard Alert");
            builder.setMessage(" Are you sure to exit ?");
            builder.setPositiveButton("YES", new AddAnnouncementBackListener(this));
            builder.setNegativeButton("NO", new AddAnnouncementCancelListener(this));
            builder.show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow goes through the same discard check as the Back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
