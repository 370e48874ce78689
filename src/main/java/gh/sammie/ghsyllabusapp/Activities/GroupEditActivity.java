/*
 * Edits one group's title, description and icon, loading the group once at start. The icon can be
 * changed from the camera or the gallery. updateGroup checks the title and then takes one of two
 * paths, chosen by imageUri being null. On the null path it writes the title and description
 * straight to the database. Otherwise it uploads the icon first and passes the title and
 * description to GroupUpdateStep, which receives the activity and runs after the upload succeeds.
 * A cancelled camera capture deletes its empty MediaStore entry and restores the earlier choice
 * from previousImageUri.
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

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;

import java.util.HashMap;

import app.callbacks2.GroupDataListener;
import app.callbacks2.GroupEditErrorListener;
import app.callbacks2.GroupEditNoOpListener;
import app.callbacks2.GroupEditPermissionListener;
import app.callbacks2.GroupEditSuccessListener;
import app.callbacks2.GroupEditUploadFailureListener;
import app.callbacks2.GroupUpdateStep;
import gh.sammie.ghsyllabusapp.R;
import preferences.PreferenceHolder;

/**
 * Edits the title, description and icon of the group "groupId" ("Groups/{groupId}").
 */
public class GroupEditActivity extends AppCompatActivity {

    private static final int CAMERA_REQUEST_CODE = 100;
    private static final int STORAGE_REQUEST_CODE = 200;
    private static final int IMAGE_PICK_GALLERY_CODE = 300;
    private static final int IMAGE_PICK_CAMERA_CODE = 400;

    public String groupId;
    public String[] cameraPermissions;
    public String[] storagePermissions;
    /**
     * Null until a picture is chosen; that null is what sends updateGroup down the text-only path.
     */
    public Uri imageUri;
    /**
     * The choice in effect before the camera opened, restored if the capture is cancelled.
     */
    private Uri previousImageUri;

    /**
     * Shared by both save paths; it is shown in updateGroup and reachable by the listeners through
     * the activity.
     */
    public ProgressDialog progressDialog;
    public ImageView groupIconIv;
    public EditText groupTitleEt, groupDescriptionEt;
    public Button updateGroupButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        if (prefs.getBoolean("dark_theme", false)) {
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_edit);

        groupId = getIntent().getStringExtra("groupId");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Edit Group");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only the SDK is initialised; this screen loads no ad itself.
        if (!PreferenceHolder.getInstance(this).preferences.getBoolean("StopAds", false)) {
            MobileAds.initialize(this, new GroupEditNoOpListener(this));
        }

        groupIconIv = findViewById(R.id.groupIconIv);
        groupTitleEt = findViewById(R.id.groupTitleEt);
        groupDescriptionEt = findViewById(R.id.groupDescriptionEt);
        updateGroupButton = findViewById(R.id.updateGroupBtn);

        progressDialog = new ProgressDialog(this);
        // Keeps the dialog up while saving, so an outside touch cannot dismiss it early.
        progressDialog.setCanceledOnTouchOutside(false);

        cameraPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // A one-off read handed to GroupDataListener, so changes made elsewhere after opening are
        // not reflected in this screen.
        FirebaseDatabase.getInstance().getReference("Groups").orderByChild("groupId").equalTo(groupId)
                .addListenerForSingleValueEvent(new GroupDataListener(this));

        groupIconIv.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle("Pick Image From")
                .setItems(new String[]{"Camera", "Gallery"}, new GroupEditPermissionListener(this))
                .show());
        updateGroupButton.setOnClickListener(v -> updateGroup());
    }

    private void updateGroup() {
        String groupTitle = groupTitleEt.getText().toString().trim();
        String groupDescription = groupDescriptionEt.getText().toString().trim();
        // Only the title is required; an empty description is saved as "".
        if (TextUtils.isEmpty(groupTitle)) {
            Toast.makeText(this, "Group title is required...", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.setMessage("Updating Group Info...");
        progressDialog.show();
        if (imageUri == null) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("groupTitle", groupTitle);
            hashMap.put("groupDescription", groupDescription);
            // updateChildren touches only these two keys, so the stored icon and other children of
            // the group are left as they are.
            FirebaseDatabase.getInstance().getReference("Groups").child(groupId).updateChildren(hashMap)
                    .addOnSuccessListener(new GroupEditSuccessListener(this))
                    .addOnFailureListener(new GroupEditErrorListener(this));
        } else {
            // Each upload gets a new file name from the current millisecond.
            String filePathAndName = "Group_Imgs/image_" + System.currentTimeMillis();
            FirebaseStorage.getInstance().getReference().child(filePathAndName).putFile(imageUri)
                    .addOnSuccessListener(new GroupUpdateStep(this, groupTitle, groupDescription))
                    .addOnFailureListener(new GroupEditUploadFailureListener(this));
        }
    }

    public final void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "Group Image Icon Title");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Group Image Icon Description");
        // For example, gallery picture A is chosen, then the camera creates entry B: A is kept
        // here, and a cancelled capture deletes B and brings A back.
        previousImageUri = imageUri;
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, IMAGE_PICK_CAMERA_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == IMAGE_PICK_GALLERY_CODE) {
                imageUri = data.getData();
                groupIconIv.setImageURI(imageUri);
            } else if (requestCode == IMAGE_PICK_CAMERA_CODE) {
                groupIconIv.setImageURI(imageUri);
            }
        } else if (requestCode == IMAGE_PICK_CAMERA_CODE && imageUri != null) {
            // The null check covers an insert that returned no Uri, leaving nothing to delete.
            getContentResolver().delete(imageUri, null, null);
            imageUri = previousImageUri;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_CODE) {
            // Both indexes must exist and be granted, in the order of cameraPermissions.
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
        // The up arrow behaves like the back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
