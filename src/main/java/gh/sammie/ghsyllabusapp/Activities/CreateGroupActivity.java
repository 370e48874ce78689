/*
 * Collects a group title, optional description and optional icon, then saves the group under
 * "Groups" in the Firebase Realtime Database with the current time in milliseconds as its id.
 * startCreatingGroup checks the title; with no icon it calls createGroup at once, otherwise it
 * uploads the image to Firebase Storage and leaves the next step to CreateGroupUploadListener.
 * createGroup writes the group record, and on success GroupSaveCallback writes the creator under
 * Participants with role "creator"; a failure at either write goes to GroupCreateFailureListener.
 * The icon comes from camera or gallery through the pick dialog, the permission results and
 * onActivityResult, which all share imageUri.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;

import java.util.HashMap;

import app.callbacks2.CreateGroupDialogClickListener;
import app.callbacks2.CreateGroupErrorListener;
import app.callbacks2.CreateGroupUploadListener;
import gh.sammie.ghsyllabusapp.R;

/**
 * Creates a group: title, description and an optional icon. The group is stored under
 * "Groups/{groupId}" and its creator becomes its first participant, with role "creator".
 */
public class CreateGroupActivity extends AppCompatActivity {

    /**
     * The two permission codes are told apart in onRequestPermissionsResult and the two pick codes
     * in onActivityResult, so each must differ from its pair.
     */
    private static final int CAMERA_REQUEST_CODE = 100;
    private static final int STORAGE_REQUEST_CODE = 200;
    private static final int IMAGE_PICK_GALLERY_CODE = 300;
    private static final int IMAGE_PICK_CAMERA_CODE = 400;

    /**
     * The camera branch of onRequestPermissionsResult checks grantResults[0] and [1], matching
     * this array's two entries in this order.
     */
    public String[] permissions;
    public String[] storagePermissions;
    /**
     * The icon to upload, null for none; openCamera replaces it before the capture result is
     * known.
     */
    public Uri imageUri;
    /**
     * The icon picked before the latest camera attempt, put back if that capture is cancelled.
     */
    private Uri previousImageUri;

    public FirebaseAuth auth;
    public ProgressDialog progressDialog;
    public ImageView groupIconView;
    public EditText groupNameEditText, groupDescriptionEditText;
    public Button createGroupButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated views use
        // it.
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        if (prefs.getBoolean("dark_theme", false)) {
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Create Group");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        groupIconView = findViewById(R.id.groupIconIv);
        groupNameEditText = findViewById(R.id.groupTitleEt);
        groupDescriptionEditText = findViewById(R.id.groupDescriptionEt);
        createGroupButton = findViewById(R.id.createGroupBtn);

        auth = FirebaseAuth.getInstance();
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);

        permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // setItems passes the tapped row's index to the listener: 0 for Camera, 1 for Gallery.
        groupIconView.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle("Pick Image From")
                .setItems(new String[]{"Camera", "Gallery"}, new CreateGroupDialogClickListener(this))
                .show());
        createGroupButton.setOnClickListener(v -> startCreatingGroup());
    }

    private void startCreatingGroup() {
        String groupTitle = groupNameEditText.getText().toString().trim();
        String groupDescription = groupDescriptionEditText.getText().toString().trim();
        // Only the title is required; an empty description is stored as an empty string.
        if (TextUtils.isEmpty(groupTitle)) {
            Toast.makeText(this, "Please enter group title...", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.setMessage("Creating Group");
        progressDialog.show();
        if (imageUri == null) {
            // No icon chosen: the group is saved at once with type "public" and an empty
            // groupIcon, skipping Storage.
            createGroup(groupTitle, groupDescription, "public", "");
        } else {
            // The name ends in the upload's millisecond time, e.g. Group_Imgs/image123456, so each
            // upload gets its own path.
            String filePathAndName = "Group_Imgs/image" + System.currentTimeMillis();
            // The upload is asynchronous; its success listener is handed the title, description
            // and type for the next step.
            FirebaseStorage.getInstance().getReference().child(filePathAndName).putFile(imageUri)
                    .addOnSuccessListener(new CreateGroupUploadListener(this, groupTitle, groupDescription, "public"))
                    .addOnFailureListener(new CreateGroupErrorListener(this));
        }
    }

    /**
     * Stores the group under its creation time; CreateGroupCallback then adds the creator as
     * participant.
     */
    public final void createGroup(String groupTitle, String groupDescription, String groupType, String groupIcon) {
        progressDialog.setMessage("Creating Group");
        progressDialog.show();
        // This millisecond string is at once the group id, its key under Groups, its timestamp
        // and, through CreateGroupCallback, the creator's participant timestamp.
        String timestamp = "" + System.currentTimeMillis();

        // Every value is a string, so the timestamp is stored as text; createdBy is null when
        // nobody is signed in.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("groupId", timestamp);
        hashMap.put("groupTitle", groupTitle);
        hashMap.put("groupDescription", groupDescription);
        hashMap.put("groupType", groupType);
        hashMap.put("groupIcon", groupIcon);
        hashMap.put("timestamp", timestamp);
        hashMap.put("createdBy", auth.getUid());

        // The wrapper carries this activity and the new id to the participant write, which runs
        // only after the group write succeeds.
        CreateGroupCallback.GroupSaveCallback saveCallback =
                new CreateGroupCallback.GroupSaveCallback(new CreateGroupCallback(this, timestamp));
        // Success and failure listeners share saveCallback, so both see the same activity and
        // group id.
        FirebaseDatabase.getInstance().getReference("Groups").child(timestamp).setValue(hashMap)
                .addOnSuccessListener(saveCallback)
                .addOnFailureListener(new GroupCreateFailureListener(saveCallback));
    }

    public final void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "Group Image Icon Title");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Group Image Icon Description");
        previousImageUri = imageUri;
        // insert creates an empty MediaStore image entry and returns its uri; the camera writes
        // the photo there through EXTRA_OUTPUT.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // For EXTRA_OUTPUT captures the returned data may be null, so the camera branch below
        // shows imageUri instead of reading data.
        startActivityForResult(intent, IMAGE_PICK_CAMERA_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == IMAGE_PICK_GALLERY_CODE) {
                // The gallery hands back the chosen image's uri in data.
                imageUri = data.getData();
                groupIconView.setImageURI(imageUri);
            } else if (requestCode == IMAGE_PICK_CAMERA_CODE) {
                groupIconView.setImageURI(imageUri);
            }
        } else if (requestCode == IMAGE_PICK_CAMERA_CODE && imageUri != null) {
            // A cancelled capture leaves the empty entry from openCamera; it is deleted and the
            // earlier choice, possibly null, restored.
            getContentResolver().delete(imageUri, null, null);
            imageUri = previousImageUri;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_CODE) {
            // length > 1 guards index 1; an interrupted request gives an empty array and so the
            // toast.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, "Camera & Storage permissions are required...", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, IMAGE_PICK_GALLERY_CODE);
            } else {
                Toast.makeText(this, "Storage permission is required...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /** One group being created: the screen and the new group's id. */
    public static class CreateGroupCallback {
        /**
         * Fixed for one creation; createGroup builds a new pair each time.
         */
        public final CreateGroupActivity activity;
        public final String groupId;

        public CreateGroupCallback(CreateGroupActivity activity, String groupId) {
            this.activity = activity;
            this.groupId = groupId;
        }

        /** Once the group is stored, adds its creator as participant with role "creator". */
        public static class GroupSaveCallback implements OnSuccessListener<Void> {
            public final CreateGroupCallback parent;

            public GroupSaveCallback(CreateGroupCallback parent) {
                this.parent = parent;
            }

            @Override
            public void onSuccess(Void aVoid) {
                // The uid is read when the group write finishes, from the same FirebaseAuth the
                // activity used.
                String uid = parent.activity.auth.getUid();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("uid", uid);
                hashMap.put("role", "creator");
                // The participant's timestamp is the group id, i.e. the creation time.
                hashMap.put("timestamp", parent.groupId);
                // Keyed by uid, so a second write for the same user replaces that entry rather
                // than adding one.
                DatabaseReference participant = FirebaseDatabase.getInstance().getReference("Groups")
                        .child(parent.groupId).child("Participants").child(uid);
                // Each listener is handed this callback and reaches the activity and group id
                // through parent.
                participant.setValue(hashMap)
                        .addOnSuccessListener(new GroupCreateSuccessListener(this))
                        .addOnFailureListener(new GroupCreateFailureListener(this));
            }
        }
    }
}
