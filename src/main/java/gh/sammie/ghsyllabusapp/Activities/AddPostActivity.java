/*
 * Lets a signed-in user write a new forum post or edit an existing one, with a title, a
 * description and an optional image, saving the text to the Firebase Realtime Database and any
 * image to Firebase Storage. onCreate reads the account, wires the form and starts two single-shot
 * reads: the author's name and picture from "Users", and, in edit mode, the post itself through
 * AddPostLoadListener. The upload button checks both fields, then calls uploadData for a new post
 * or beginUpdate for an edit. Each storage or database step hands the next step to a listener
 * object that is given this activity, so the chain continues outside these methods. The image
 * picker dialog, the permission results and onActivityResult set imageUri and the image view, and
 * imageBytes later reads the picture from that view.
 */
package gh.sammie.ghsyllabusapp.Activities;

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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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

import app.callbacks2.AddPostCancelListener;
import app.callbacks2.AddPostDialogClickListener;
import app.callbacks2.AddPostDialogListener;
import app.callbacks2.AddPostErrorListener;
import app.callbacks2.AddPostErrorListener2;
import app.callbacks2.AddPostFailureListener2;
import app.callbacks2.AddPostFailureListener3;
import app.callbacks2.AddPostLoadListener;
import app.callbacks2.AddPostRequest;
import app.callbacks2.AddPostResponseListener;
import app.callbacks2.AddPostUpdateListener;
import app.callbacks2.AddPostUploadListener;
import app.callbacks2.ErrorToastHelper;
import app.callbacks2.PostFailureListener;
import app.callbacks2.PostImageUploader;
import app.callbacks2.PostPublishSuccessListener;
import app.callbacks2.PostUploadListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a forum post to "Posts/<pId>", where pId (and pTime) is the time in milliseconds, with an
 * optional image stored under "Posts/post_<time>", then tells the "POST" topic about it. Started
 * with key "editPost" and "editPostId", it loads that post and saves the changes instead.
 */
public class AddPostActivity extends AppCompatActivity {

    /**
     * Codes 100 and 200 tag the permission requests checked in onRequestPermissionsResult; 300 and
     * 400 tag the gallery and camera intents checked in onActivityResult. Only the two codes
     * within each of these methods need to differ.
     */
    private static final int CAMERA_REQUEST_CODE = 100;
    private static final int STORAGE_REQUEST_CODE = 200;
    private static final int IMAGE_PICK_GALLERY_CODE = 300;
    private static final int IMAGE_PICK_CAMERA_CODE = 400;

    /**
     * The listeners reach the form under several names; each group holds the same view.
     */
    public EditText titleEt, titleEditText, titleInput;
    public EditText descriptionEt, descriptionEditText, descriptionInput;
    public ImageView imageIv, imageView;
    public Button uploadButton;

    /**
     * A camera capture needs both camera and storage permission, while a gallery pick needs only
     * storage.
     */
    public String[] cameraPermissions;
    public String[] storagePermissions;

    /**
     * The picked image, set by a gallery pick or just before a camera capture; null when none.
     */
    public Uri imageUri = null;

    /**
     * Shown while publishing or updating; onCreate makes it ignore touches outside the dialog.
     */
    public ProgressDialog progressDialog;
    public FirebaseAuth firebaseAuth;

    /**
     * The signed-in author, read from "Users": uid and email from the account, name and picture
     * from the user record. name/email/dp hold the same values as uName/uEmail/uDp.
     */
    public String uid, uName, uEmail, uDp;
    /**
     * userName also gets the same value as uName. name, dp and userName stay null until the
     * "Users" read returns; email is set at once in onCreate.
     */
    public String name, email, dp, userName;

    /**
     * The stored title, description and image of the post being edited.
     */
    public String editTitle, editDescription, editImage;

    /**
     * Neither field is ever null, because onCreate prefixes each extra with "".
     */
    public String isUpdateKey, editPostId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_post);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar must run first, because it installs the toolbar that these calls
        // then configure. The title is replaced later in edit mode.
        getSupportActionBar().setTitle("Add New Post");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The order matters: onRequestPermissionsResult reads grantResults[0] as camera and
        // grantResults[1] as storage.
        cameraPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        progressDialog = new ProgressDialog(this);
        // The dialog stays up until a listener dismisses it, so a stray touch cannot hide the
        // progress of an upload.
        progressDialog.setCanceledOnTouchOutside(false);

        firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser user = firebaseAuth.getCurrentUser();
        // Requires a signed-in user: with none, getCurrentUser returns null and getUid throws
        // NullPointerException.
        uid = user.getUid();
        uEmail = email = user.getEmail();

        // The chained assignment gives all three names the same view, and findViewById runs only
        // once.
        titleEt = titleEditText = titleInput = findViewById(R.id.pTitleEt);
        descriptionEt = descriptionEditText = descriptionInput = findViewById(R.id.pDescriptionEt);
        imageIv = imageView = findViewById(R.id.pImageIv);
        uploadButton = findViewById(R.id.pUploadBtn);

        Intent intent = getIntent();
        // Prefixing with "" turns a missing extra into the text "null". For example, when no "key"
        // is given, isUpdateKey is "null", which does not equal "editPost", so the screen stays in
        // add mode.
        isUpdateKey = "" + intent.getStringExtra("key");
        editPostId = "" + intent.getStringExtra("editPostId");
        // Only the exact key "editPost" switches to edit mode. The read that loadPostData starts
        // is asynchronous, so editImage stays null until its listener has run.
        if (isUpdateKey.equals("editPost")) {
            getSupportActionBar().setTitle("Update Post");
            uploadButton.setText("Update");
            loadPostData(editPostId);
        }

        // the author's name and picture go into the post
        FirebaseDatabase.getInstance().getReference("Users").orderByChild("uid").equalTo(uid)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // The query matches on uid. If several records match, the last one wins;
                        // if none match, the fields keep their earlier values. A record with no
                        // "name" child yields the text "null", because of the "" prefix.
                        for (DataSnapshot ds : snapshot.getChildren()) {
                            uName = name = userName = "" + ds.child("name").getValue();
                            uDp = dp = "" + ds.child("image").getValue();
                        }
                    }

                    // A cancelled read is ignored, so the author fields keep whatever they held
                    // before.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });

        imageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image is the only way into the camera or gallery choice.
                showImagePickDialog();
            }
        });

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed, so input made only of spaces counts as empty, and the
                // trimmed text is what gets saved.
                String title = titleEt.getText().toString().trim();
                String description = descriptionEt.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    Toast.makeText(AddPostActivity.this, "Enter title...", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(description)) {
                    Toast.makeText(AddPostActivity.this, "Enter description...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The mode was fixed in onCreate; the same button either publishes a new post or
                // saves changes to editPostId.
                if (isUpdateKey.equals("editPost")) {
                    beginUpdate(title, description, editPostId);
                } else {
                    uploadData(title, description);
                }
            }
        });
    }

    private void loadPostData(String postId) {
        // A single-value query on "Posts" for the child whose pId equals postId.
        // AddPostLoadListener receives the result together with this activity.
        FirebaseDatabase.getInstance().getReference("Posts").orderByChild("pId").equalTo(postId)
                .addListenerForSingleValueEvent(new AddPostLoadListener(this));
    }

    private void uploadData(String title, String description) {
        progressDialog.setMessage("Publishing post...");
        progressDialog.show();

        // One millisecond timestamp serves as the post id, as pTime and as the storage name. For
        // example, 12345 gives the record Posts/12345 and the image Posts/post_12345.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // imageUri only decides whether there is an image; the bytes uploaded come from the image
        // view, through imageBytes.
        if (imageUri != null) {
            // with image: the image is stored first, AddPostUploadListener then writes the post
            FirebaseStorage.getInstance().getReference().child("Posts/post_" + timeStamp).putBytes(imageBytes())
                    .addOnSuccessListener(new AddPostUploadListener(this, timeStamp, title, description))
                    .addOnFailureListener(new AddPostFailureListener2(this));
        } else {
            // The record for a post without an image: pImage holds the marker "noImage", and likes
            // and comments start as the string "0".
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
            // setValue replaces the whole node at Posts/<timeStamp>. PostPublishSuccessListener
            // receives the id, title and description.
            FirebaseDatabase.getInstance().getReference("Posts").child(timeStamp).setValue(hashMap)
                    .addOnSuccessListener(new PostPublishSuccessListener(this, timeStamp, title, description))
                    .addOnFailureListener(new PostFailureListener(this));
        }
    }

    private void beginUpdate(String title, String description, String postId) {
        // editImage is null until the loaded post has arrived, so the update is refused instead of
        // comparing against null further down.
        if (editImage == null) {
            // the post data has not been loaded (yet)
            Toast.makeText(this, "Post not loaded yet...", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.setMessage("Updating Post...");
        progressDialog.show();

        // Three cases, decided by the stored image and the picked image: if a stored image exists,
        // it is replaced whatever was picked; with no stored image but a pick, the pick is
        // uploaded; with neither, only the text is updated.
        if (!editImage.equals("noImage")) {
            // The post had an image: it is deleted, then PostImageUploader stores the one shown now.
            FirebaseStorage.getInstance().getReferenceFromUrl(editImage).delete()
                    .addOnSuccessListener(new PostImageUploader(this, title, description, postId))
                    .addOnFailureListener(new AddPostFailureListener3(this));
        } else if (imageUri != null) {
            // The post had no image and one was picked.
            String timeStamp = String.valueOf(System.currentTimeMillis());
            // Here the timestamp only names the storage file; the post keeps its id postId.
            FirebaseStorage.getInstance().getReference().child("Posts/post_" + timeStamp).putBytes(imageBytes())
                    .addOnSuccessListener(new PostUploadListener(this, title, description, postId))
                    .addOnFailureListener(new AddPostErrorListener2(this));
        } else {
            // updateChildren changes only these keys, so pId, pTime, pLikes and pComments keep
            // their stored values.
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("uid", uid);
            hashMap.put("uName", name);
            hashMap.put("uEmail", email);
            hashMap.put("uDp", dp);
            hashMap.put("pTitle", title);
            hashMap.put("pDescr", description);
            hashMap.put("pImage", "noImage");
            FirebaseDatabase.getInstance().getReference("Posts").child(postId).updateChildren(hashMap)
                    .addOnSuccessListener(new AddPostUpdateListener(this))
                    .addOnFailureListener(new PostFailureListener(this));
        }
    }

    /**
     * The image shown in the form, as WEBP bytes.
     */
    private byte[] imageBytes() {
        // The cast requires the view's drawable to be a BitmapDrawable. Because the bytes come
        // from the view and not from imageUri, the upload is exactly the bitmap on screen.
        Bitmap bitmap = ((BitmapDrawable) imageIv.getDrawable()).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // WEBP at quality 70 is a lossy encoding that makes the upload smaller. The announcement
        // screen stores PNG instead.
        bitmap.compress(Bitmap.CompressFormat.WEBP, 70, stream);
        return stream.toByteArray();
    }

    /**
     * Sends a data message about a new post to the topic's subscribers: its type, the sender's uid,
     * the post id, a title and a text.
     */
    public static void prepareNotification(AddPostActivity activity, String pId, String title, String message, String type, String topic) {
        JSONObject notificationJo = new JSONObject();
        JSONObject notificationBodyJo = new JSONObject();
        try {
            notificationBodyJo.put("notificationType", type);
            notificationBodyJo.put("sender", activity.uid);
            notificationBodyJo.put("pId", pId);
            notificationBodyJo.put("pTitle", title);
            notificationBodyJo.put("pDescription", message);
            // The topic is addressed as a path. For example, the topic POST becomes
            // "/topics/POST", and the fields above go under "data".
            notificationJo.put("to", "/topics/" + topic);
            notificationJo.put("data", notificationBodyJo);
        } catch (JSONException e) {
            // The keys are literals and the values are strings, so put has nothing to reject here;
            // when it does fail, the error is shown as a short toast.
            ErrorToastHelper.showError(e, new StringBuilder(""), activity.getApplication(), Toast.LENGTH_SHORT);
        }
        // AddPostRequest carries the JSON to the Firebase Cloud Messaging send endpoint. The
        // response and any error go to the two listeners, each of which holds this activity.
        AddPostRequest request = new AddPostRequest(activity, "https://fcm.googleapis.com/fcm/send", notificationJo,
                new AddPostResponseListener(activity), new AddPostErrorListener(activity));
        // A new Volley queue is made for each notification; adding the request to it sends the
        // request asynchronously.
        Volley.newRequestQueue(activity).add(request);
    }

    private void showImagePickDialog() {
        String[] options = {"Camera", "Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Image from");
        // AddPostDialogClickListener receives the tapped index, 0 for Camera or 1 for Gallery,
        // following the order of the options array.
        builder.setItems(options, new AddPostDialogClickListener(this));
        builder.create().show();
    }

    public void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The chosen picture's URI comes back in the result intent, which onActivityResult reads.
        startActivityForResult(intent, IMAGE_PICK_GALLERY_CODE);
    }

    public void pickFromCamera() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, "Temp Pick");
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, "Temp Descr");
        // The MediaStore entry is created before the capture, because ACTION_IMAGE_CAPTURE with
        // EXTRA_OUTPUT writes the photo to that URI and returns no URI of its own.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, IMAGE_PICK_CAMERA_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A camera request yields two results, for camera and storage, so length > 1 is checked
        // before index 1 is read. An empty result, which Android gives when the request is
        // interrupted, does nothing.
        if (requestCode == CAMERA_REQUEST_CODE && grantResults.length > 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                pickFromCamera();
            } else {
                Toast.makeText(this, "Camera & Storage both permissions are necessary...", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == STORAGE_REQUEST_CODE && grantResults.length > 0) {
            // A storage request carries a single result, at index 0.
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
                // The gallery result is the only place where imageUri is taken from the returned
                // intent.
                imageUri = data.getData();
                imageIv.setImageURI(imageUri);
            } else if (requestCode == IMAGE_PICK_CAMERA_CODE) {
                // For the camera, imageUri was already set in pickFromCamera, so only the view is
                // refreshed; the view is what imageBytes reads later.
                imageIv.setImageURI(imageUri);
            }
        }
    }

    /**
     * With a title or description typed, asks before leaving; YES goes back, NO stays.
     */
    @Override
    public void onBackPressed() {
        // The text is not trimmed here, so a title of only spaces still triggers the discard
        // dialog, even though the upload would reject it.
        String title = titleEt.getText().toString();
        String description = descriptionEt.getText().toString();
        if (title.isEmpty() && description.isEmpty()) {
            super.onBackPressed();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Discard Alert");
            builder.setMessage(" Are you sure to exit ?");
            builder.setPositiveButton("YES", new AddPostDialogListener(this));
            builder.setNegativeButton("NO", new AddPostCancelListener(this));
            builder.show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's Up arrow goes through the same discard check as the Back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
