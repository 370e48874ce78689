/*
 * Lets an admin edit an existing book record in the Firebase Realtime Database, identified by the
 * "bookId" intent extra. On creation it loads the category list and the current book data through
 * single-read listeners that receive this activity, then wires clicks for category choice, cover
 * image choice and saving. A new cover image from the gallery (request 300) or camera (request
 * 400) is compressed, uploaded to storage, and its download URL is kept in coverImageUrl. Saving
 * validates the text fields and categoryId, then writes all five edited values under the book's
 * node in one update, so a newly uploaded cover only reaches the database once the admin saves.
 */
package gh.sammie.ghsyllabusapp.Activities.AdminControl;

import android.Manifest;
import android.app.Activity;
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.auth.FirebaseAuth;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

import gh.sammie.ghsyllabusapp.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import app.callbacks2.StorageUploader;
import app.callbacks2.TextFieldUtils;

import app.admin.callbacks.PdfEditFailureListener;
import app.admin.callbacks.PdfEditUpdateSuccessListener;
import app.admin.callbacks.NoOpDialogClickListener;
import app.admin.callbacks.PdfEditCancelClickListener;
import app.admin.callbacks.PdfEditDataListener;
import app.admin.callbacks.PdfEditImageDialogListener;
import app.admin.callbacks.PdfEditCategoryClickListener;
import app.admin.callbacks.PdfEditDataListener2;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class PdfEditActivity extends AppCompatActivity {

    public ImageButton backButton;
    public ImageView coverImageView;
    public EditText titleField, descriptionField, priceField;
    public Button editButton;
    public String[] storagePermissions;
    public String[] cameraAndStoragePermissions;
    public String bookId;
   /**
    * Used as the index of the camera result in the permission callback.
    */
   public final static int DEFAULT_INDEX = 0;

    /**
     * Holds the chosen or camera-target image location between launching a picker or camera and
     * handling its result.
     */
    public Uri imageUri = null;
    public ProgressDialog progressDialog;
    public TextView categoryView,coverImageLabel;
    public ArrayList<String> categoryNames,categoryIds;
    /**
     * Written by a successful cover upload and sent as "imageUrl" by uploadPdf; it starts empty.
     */
    public String coverImageUrl ="";
    public String categoryId = "", coverImages = "", title = "", description= "", price = "", unusedText = "";


    /**
     * Shows a confirm dialog instead of calling super, so pressing back alone never closes the
     * screen; leaving depends on the YES listener.
     */
    @Override
    public void onBackPressed() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Discard Alert");
        builder.setMessage("Make sure you save your changes before existing ");
        builder.setPositiveButton("YES", new PdfEditCancelClickListener(this));
        builder.setNegativeButton("NO", new NoOpDialogClickListener(this));
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_edit);


        // The launching intent must carry this extra, because both loadBookInfo and uploadPdf use
        // it as the child key under "Books".
        bookId = getIntent().getStringExtra("bookId");



        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setCanceledOnTouchOutside(false);


        backButton = findViewById(R.id.backBtn);


        editButton = findViewById(R.id.editBtn);

        categoryView =  findViewById(R.id.categoryTv);

        titleField = findViewById(R.id.titleEt);
        descriptionField = findViewById(R.id.descriptionEt);

        priceField = findViewById(R.id.priceEt);
        coverImageView = findViewById(R.id.bookCoverIv);
        coverImageLabel = findViewById(R.id.CoverImageTv);

        // loadPdfCategories must run before the category click listener is set, since it creates
        // the lists that listener reads and so keeps them from being null.
        loadPdfCategories();
        loadBookInfo();


        backButton.setOnClickListener(v-> onBackPressed());
        editButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                validateData();
            }
        });

        categoryView.setOnClickListener( v-> {
            // Copies the names into an array for setItems; if no categories have arrived yet the
            // dialog simply lists nothing.
            String[] categories =  new String[categoryNames.size()];
            for (int i = 0; i< categoryNames.size(); i++){
                categories[i] = categoryNames.get(i);
            }
            new AlertDialog.Builder(this)
                    .setTitle("Choose Category")
                    .setItems(categories, new PdfEditCategoryClickListener(this))
                    .show();
        });

        cameraAndStoragePermissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        storagePermissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        coverImageLabel.setOnClickListener( v -> {
            String[] options = {"Camera", "Gallery"};

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle("Choose Image from");
            builder.setItems(options, new PdfEditImageDialogListener(this));
            builder.create().show();
        });

    }

    /**
     * Checks the fields in a fixed order and shows a toast for only the first missing one, so
     * saving is reached only when all four checks pass.
     */
    private void validateData() {

        Log.d("BOOK_EDIT_TAG", "validateData: validating data...");
        title = TextFieldUtils.getTrimmedText(titleField);
        description = TextFieldUtils.getTrimmedText(descriptionField);
        price = TextFieldUtils.getTrimmedText(priceField);

        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "Enter Title", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(description)) {
            Toast.makeText(this, "Enter Description...", Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(categoryId)) {
            Toast.makeText(this, "pick a category...", Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(price)) {
            Toast.makeText(this, "Enter a price value...", Toast.LENGTH_SHORT).show();
        }
        else {
            uploadPdf();
        }
    }

    /**
     * Writes the five values with updateChildren, which changes only these keys under the book and
     * leaves its other children as they are.
     */
    private void uploadPdf() {
        Log.d("BOOK_EDIT_TAG", "uploadPdf: starting updating pdf info ");
       progressDialog.setMessage("Updating book info...");
       progressDialog.show();
       // prepare data to upload
           HashMap<String, Object> hashMap = new HashMap<>();
           // The empty-string prefix turns each value into a String, and a null field would be
           // stored as the text "null".
           hashMap.put("title", "" + title);
           hashMap.put("description", "" + description);
           hashMap.put("categoryId", "" + categoryId);
           hashMap.put("price", "" + price);
           // Sends whatever URL the last successful cover upload stored, or the field's current
           // value if no upload finished.
           hashMap.put("imageUrl", "" + coverImageUrl);
           DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("Books");
           databaseReference.child(bookId)
                   .updateChildren(hashMap)
                   .addOnSuccessListener(new PdfEditUpdateSuccessListener(this))
                   .addOnFailureListener(new PdfEditFailureListener(this));
    }

    private void loadPdfCategories() {
        Log.d("BOOK_EDIT_TAG", "loadPdfCategories: loading categories");
        //initialize category list
        categoryNames = new ArrayList<>();
        categoryIds = new ArrayList<>();

        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("Categories");
        // Reads "Categories" once; the listener gets this activity so it can work with
        // categoryNames and categoryIds.
        databaseReference.addListenerForSingleValueEvent(new PdfEditDataListener2(this));
    }
    private void loadBookInfo() {
        Log.d("BOOK_EDIT_TAG", "loadBookInfo: loading book info");

        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Books");
        // Keeps the local cache of the whole "Books" node synced, so the single read below can be
        // served from fresh local data.
        reference.keepSynced(true);
        reference.child(bookId)
                .addListenerForSingleValueEvent(new PdfEditDataListener(this));
    }

    /**
     * Handles results for request codes 200 and 500; any other code is passed to super and
     * otherwise ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
              switch (requestCode) {
            case 200: {
                //storage permission
                boolean write = grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

                // If permission is granted, open the gallery to pick an image
                if (write) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    // The gallery result comes back under request code 300 in onActivityResult.
                    startActivityForResult(intent, 300);


                    Log.e("BOOK_EDIT_TAG","Permission has been granted by user");

                } else {
                    // If permission is denied, show a toast message
                    Toast.makeText(this, "please enable storage permission", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 500: {
                //picking from camera

                if (grantResults.length > 0) {
                    //camera and storage permissions
                    boolean cameraAccepted = grantResults[DEFAULT_INDEX] == PackageManager.PERMISSION_GRANTED;
                    boolean storageAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    // Both the first and second results must be granted, so denying either one
                    // shows the toast and the camera does not open.
                    if (cameraAccepted && storageAccepted) {
                        //if permission granted
                        launchCameraCapture();
                    } else {
                        Toast.makeText(this, "please enable all permissions", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }


    /**
     * Creates an empty MediaStore image entry first so the camera has a content Uri to write the
     * full-size photo into.
     */
    public final void launchCameraCapture() {

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "Temp Pick");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Temp Description");
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        //intent to start camera
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Because the photo is written to imageUri, the result for request 400 reads the image
        // from this field instead of the returned intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(cameraIntent, 400);

    }



    // Uploads the cover image and keeps its download URL
    public final void uploadCoverImage() {
        // Get a trimmed version of the title for the cover image path
        String mTitle  = TextFieldUtils.getTrimmedText(titleField);
        progressDialog.setMessage("Updating Cover image ...");
        progressDialog.show();

        Log.d("BOOK_EDIT_TAG", "uploadCoverImageToStorage: uploading to storage");

        // Get the cover image path based on the book title
        String coverImagePath = "Books/CoverImages/coverImage_" + mTitle;

        // Retrieve the Bitmap from the cover image view and compress and convert into a byte array for upload
        Bitmap bitmap_ = ((BitmapDrawable) coverImageView.getDrawable()).getBitmap();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encodes the displayed bitmap as WEBP at quality 70, so the uploaded bytes come from
        // the view and not from the original file.
        bitmap_.compress(Bitmap.CompressFormat.WEBP, 70, baos);
        byte[] imageData = baos.toByteArray();

        // Upload the image data to the cover image path
        UploadTask resourceCallbacks = StorageUploader.uploadBytes(coverImagePath, imageData);

        resourceCallbacks.addOnSuccessListener(new OnSuccessListener() {
            @Override
            public void onSuccess(Object o) {
                UploadTask.TaskSnapshot taskSnapshot = (UploadTask.TaskSnapshot) o;
                // The download URL is requested from the uploaded object's reference, and the next
                // line waits until that task completes before its result is read.
                Task<Uri> uriTask = taskSnapshot.getStorage().getDownloadUrl();
                while(!uriTask.isComplete());
                if (uriTask.isSuccessful()) {
                    // Stores the URL only in memory; the database is updated later when the admin
                    // saves through validateData and uploadPdf.
                    coverImageUrl = uriTask.getResult().toString() ;
                    // Image uploaded successfully

                    // hashmap with the cover image URL (not used further)
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("coverImages", coverImageUrl.toString());

                    // Display a success message to the user
                    Toast.makeText(PdfEditActivity.this, " Book cover set successfully",
                        Toast.LENGTH_SHORT).show();

                    Log.e("BOOK_EDIT_TAG", "onSuccess: Book cover image set successfully");

                    progressDialog.dismiss();
                    //update button text

                    editButton.setText("Save Changes");
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(PdfEditActivity.this, "Could not get cover image URL",
                        Toast.LENGTH_SHORT).show();
                }

            }
        });

        resourceCallbacks.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                progressDialog.dismiss();

                // Display a failure message to the user including the error message
                Toast.makeText(PdfEditActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


        // Any result other than RESULT_OK shows the cancel toast, whatever the request code was.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 300) {
                Log.d("BOOK_EDIT_TAG","onActivityResult: Image PICKED");

                // For a gallery pick the image location comes from the returned intent and
                // replaces imageUri.
                imageUri = data.getData();
                coverImageView.setImageURI(imageUri);
            } else if (requestCode == 400) {
                Log.d("BOOK_EDIT_TAG","onActivityResult: Image PICKED");

                coverImageView.setImageURI(imageUri);
            } else {
                // Unknown request codes leave without uploading, so only the gallery and camera
                // results lead to uploadCoverImage.
                return;
            }

            // Runs after the view shows the new image, since uploadCoverImage reads the bitmap
            // from coverImageView.
            uploadCoverImage();

        } else {
            Log.d("BOOK_EDIT_TAG","onActivityResult: cancelled picking");

            Toast.makeText(this,"cancelled pdf picking", Toast.LENGTH_SHORT).show();
        }

    }
}
