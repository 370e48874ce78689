/*
 * Admin screen for adding a PDF book: the user picks a PDF, a cover image (camera or gallery) and
 * a category from a list loaded from the "Categories" database node, then enters title,
 * description and price. Submitting validates the inputs in a fixed order and then starts two
 * independent Firebase Storage uploads, the cover bytes and the PDF file. The outcomes go to
 * callback objects that receive this activity. Much of the state (input views, pickedURIs,
 * category lists, selectedCategory, progressDialog) is public so those callbacks can read and
 * change it.
 */
package gh.sammie.ghsyllabusapp.Activities.AdminControl;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import gh.sammie.ghsyllabusapp.R;

import app.callbacks2.TextFieldUtils;

import app.admin.callbacks.PdfAddBackListener;
import app.admin.callbacks.PdfAddCancelListener;
import app.admin.callbacks.PdfAddCategoryClickListener;
import app.admin.callbacks.PdfAddCategoryDataListener;
import app.admin.callbacks.PdfAddFailureListener2;
import app.admin.callbacks.PdfAddCoverUploadListener;
import app.admin.callbacks.PdfAddImageSourceListener;
import app.admin.callbacks.PdfAddUploadFailureListener;
import listeners.PdfAddUploadSuccessListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class PdfAddActivity extends AppCompatActivity {

    //UI views
    public ExtendedFloatingActionButton addPdfFab;
    public ImageButton backButton;
    public EditText titleInput,descriptionInput,priceInput;
    public TextView categoryView,coverImageLabel;
    public Button submitButton;
    public ImageView coverImageView;

    /**
     * Log tag shared by every log call in this activity; the leading space is part of the tag
     * string.
     */
    private static final String ADD_PDF_TAG = " ADD_PDF_TAG";
    /**
     * Request codes tell the permission and activity results apart; each value is distinct, so the
     * switch and if-chains below never match two branches.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 200,
            PDF_PICK_CODE = 1000,
            IMAGE_PICK_CODE = 300,
            IMAGE_PICK_CAMERA_CODE = 400,
            CAMERA_REQUEST_CODE = 500;


    /**
     * Order matters: onRequestPermissionsResult reads the camera grant at index 0 and the storage
     * grant at index 1.
     */
    public String [] cameraPermissions;
    public String [] storagePermissions;

    /**
     * Set by a gallery pick or by startCameraCapture, then shown in coverImageView; the upload
     * itself reads the bitmap from the view, not this URI.
     */
    public Uri imageUri = null;
    /**
     * Stays null until a PDF pick returns RESULT_OK; validateData refuses to upload while it is
     * null.
     */
    public Uri pdfUri = null;

    /**
     * categories holds the names shown in the pick dialog and categoryIds is its parallel id list;
     * both start empty and are filled only by the category listener.
     */
    public ArrayList<String>categories;
    public ArrayList<String>categoryIds;

    //progress dialog
    public ProgressDialog progressDialog;
    public FirebaseAuth auth;

    /**
     * selectedCategory starts null, and TextUtils.isEmpty treats null as empty, so validation
     * blocks submission until a category is set.
     */
    public String defaultCategory = "",selectedCategory,pendingCategory;
    public String title = "";
    public String description = "";
    public String price = "";

    @Override
    public void onBackPressed() {
        String enteredTitle = titleInput.getText().toString();
        String enteredDescription = descriptionInput.getText().toString();

        // matches("") is true only for an empty string, so a title of only spaces still counts as
        // entered and brings up the discard dialog.
        if (enteredTitle.matches("")&&enteredDescription.matches("")){
            super.onBackPressed();
        }else {
            //custom dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(PdfAddActivity.this);
            builder.setTitle("Discard Alert");
            builder.setMessage(" Are you sure to exit ?");
            // YES and NO actions are delegated to listener objects that hold this activity, so
            // leaving or staying is decided there rather than here.
            PdfAddBackListener positiveListener = new PdfAddBackListener(PdfAddActivity.this);
            builder.setPositiveButton("YES", positiveListener);
            PdfAddCancelListener neutralListener = new PdfAddCancelListener(PdfAddActivity.this);
            builder.setNegativeButton("NO", neutralListener);
            builder.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_add);
        auth = FirebaseAuth.getInstance();
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setCanceledOnTouchOutside(false);

        backButton = findViewById(R.id.backBtn);
        ImageButton attachButton = findViewById(R.id.attachBtn);
        titleInput = findViewById(R.id.titleEt);
        descriptionInput = findViewById(R.id.descriptionEt);
        priceInput = findViewById(R.id.priceEt);
        categoryView = findViewById(R.id.categoryTv);
        coverImageLabel = findViewById(R.id.CoverImageTv);
        submitButton = findViewById(R.id.submintBtn);
        coverImageView = findViewById(R.id.bookCoverIv);
        addPdfFab = findViewById(R.id.fab_add_pdf);

        Log.d(ADD_PDF_TAG, "loadPdfCategories: loading pdf categories");
        // The lists are created before the listener is registered, because the listener may add to
        // them as soon as the data arrives.
        categories = new ArrayList<>();
        categoryIds = new ArrayList<>();
        ValueEventListener valueEventListener = new PdfAddCategoryDataListener(PdfAddActivity.this);
        // A single-value read fetches the categories once; categories added later appear only
        // after the activity is recreated.
        FirebaseDatabase.getInstance().getReference("Categories")
                .addListenerForSingleValueEvent(valueEventListener);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        addPdfFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //pick pdf from storage
                pdfPickIntent();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* before uploading book data or pdf , do some data validation
                * .. validate data ...
                * */
                validateData();
            }
        });

        categoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryPickDialog();
            }
        });

        coverImageLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePickDialog();
            }
        });


        // Requested as a pair because the camera writes its photo to a MediaStore entry created in
        // startCameraCapture.
        cameraPermissions = new String[]{
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        storagePermissions = new String[]{
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        };


    }

    private void pdfPickIntent() {
        Log.e(ADD_PDF_TAG, "pdfPickIntent: starting pdf pick ");
        Intent intent = new Intent();
        // ACTION_GET_CONTENT filtered to application/pdf; the chosen URI comes back in
        // onActivityResult under PDF_PICK_CODE.
        intent.setType("application/pdf");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select PDF"), PDF_PICK_CODE);
    }

    /**
     * The first failing check wins and only its message is shown; for example, a filled title with
     * an empty description shows "Enter Description..." and skips every later check. Price is only
     * checked for being non-empty, not for being numeric.
     */
    private void validateData() {
        Log.d(ADD_PDF_TAG, "validateData: validating data...");
        title = TextFieldUtils.getTrimmedText(titleInput);
        description = TextFieldUtils.getTrimmedText(descriptionInput);
        price = TextFieldUtils.getTrimmedText(priceInput);

        String message;
        if (TextUtils.isEmpty(title)) {
            message = "Enter Title";
        } else if (TextUtils.isEmpty(description)) {
            message = "Enter Description...";
        } else if (TextUtils.isEmpty(selectedCategory)) {
            message = "select a category...";
        } else if (TextUtils.isEmpty(price)) {
            message = "Enter a price value...";
        } else if (pdfUri == null) {
            message = "Pls select pdf...";
        } else {
            //all data is valid, start upload
            uploadPdfToStorage();
            return;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void uploadPdfToStorage() {
        Log.d(ADD_PDF_TAG, "uploadPdfToStorage: uploading to storage");
        progressDialog.setMessage("Uploading pdf ...");
        progressDialog.show();

        // The cover upload starts first but runs in parallel with the PDF upload; neither waits
        // for the other, and their listeners fire in whatever order the uploads finish.
        uploadCoverImageToStorage(titleInput.getText().toString().trim());

        //the pdf is stored under the upload timestamp
        long timestamp = System.currentTimeMillis();
        // With a timestamp of 1234 the path is "Books/1234"; the same value goes to the success
        // listener so it can refer to this upload.
        String filePathAndName = "Books/" + timestamp;
        StorageReference storageReference = FirebaseStorage.getInstance().getReference(filePathAndName);
        UploadTask pdfUploadTask = storageReference.putFile(pdfUri);
        pdfUploadTask.addOnSuccessListener(new PdfAddUploadSuccessListener(PdfAddActivity.this, timestamp));
        pdfUploadTask.addOnFailureListener(new PdfAddUploadFailureListener(PdfAddActivity.this));
    }

    private void uploadCoverImageToStorage(String coverTitle) {
        Log.d(ADD_PDF_TAG, "uploadCoverImageToStorage: uploading to storage");
        // The path depends only on the trimmed title, so two books with the same title use the
        // same cover path.
        String filePathAndName = "Books/CoverImages/coverImage_" + coverTitle;
        try {
            // The cast works only when the view holds a BitmapDrawable. If it holds another
            // drawable type, the ClassCastException is caught and logged, and no cover is uploaded
            // while the PDF upload still goes ahead.
            Bitmap bitmap = ((BitmapDrawable) coverImageView.getDrawable()).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Compressed as WEBP at quality 70, and the bytes are uploaded directly rather than
            // from a file.
            bitmap.compress(Bitmap.CompressFormat.WEBP, 70, stream);
            byte[] data = stream.toByteArray();
            UploadTask coverUploadTask = FirebaseStorage.getInstance().getReference()
                    .child(filePathAndName).putBytes(data);
            coverUploadTask.addOnSuccessListener(new PdfAddCoverUploadListener(PdfAddActivity.this));
            coverUploadTask.addOnFailureListener(new PdfAddFailureListener2(PdfAddActivity.this));
        } catch (ClassCastException e) {
            Log.e(ADD_PDF_TAG, "uploadCoverImageToStorage: " + e.getMessage());
        }
    }

    private void categoryPickDialog() {
        Log.d(ADD_PDF_TAG, "categoryPickDialog: showing category pick dialog");
        // The array keeps the order of categories, so a clicked item's position is also its index
        // in categories and in the parallel categoryIds list. If the categories have not loaded
        // yet, the dialog shows no items.
        String[] categoriesArray = new String[categories.size()];
        for (int i = 0; i < categories.size(); i++) {
            categoriesArray[i] = categories.get(i);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(PdfAddActivity.this);
        builder.setTitle("Pick Category");
        builder.setItems(categoriesArray, new PdfAddCategoryClickListener(PdfAddActivity.this));
        builder.show();
    }

    private void showImagePickDialog() {
        // Item positions are 0 for Camera and 1 for Gallery; the source listener receives the
        // clicked position.
        String[] options = {"Camera", "Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(PdfAddActivity.this);
        builder.setTitle("Choose Image from");
        builder.setItems(options, new PdfAddImageSourceListener(PdfAddActivity.this));
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                //picking from gallery, first check if permission allowed or not
                if (grantResults.length > 0){
                    boolean storageAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (storageAccepted){
                        //permission allowed
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent,IMAGE_PICK_CODE);
                        Log.e(ADD_PDF_TAG, "Permission has been granted by user");
                    }else {
                        //permission denied
                        Toast.makeText(this, "please enable storage permission", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this, "please enable storage permission", Toast.LENGTH_SHORT).show();
                }
                break;

            case CAMERA_REQUEST_CODE:
                //picking from camera, first check if camera and storage permissions allowed or not
                if (grantResults.length > 0){
                    boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    // Reading index 1 depends on the request having used cameraPermissions, which
                    // has exactly two entries; an empty result skips both branches and shows
                    // nothing.
                    boolean storageAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (cameraAccepted && storageAccepted){
                        //permission allowed
                        startCameraCapture();
                    }else {
                        //permission denied
                        Toast.makeText(this, "please enable all permissions", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }

    /**
     * An empty MediaStore image entry is created first so that the camera writes its photo to a
     * known URI. That URI is kept in imageUri because the camera result under
     * IMAGE_PICK_CAMERA_CODE carries no data of its own to read it from.
     */
    public final void startCameraCapture() {
        //get image from camera intent
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, "Temp Pick");
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, "Temp Description");
        //put the uri
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        //intent to start camera
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(cameraIntent, IMAGE_PICK_CAMERA_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result, whichever request it belongs to, only logs and shows the "cancelled
        // picking" toast, and pdfUri and imageUri keep their previous values.
        if (resultCode == RESULT_OK){
            if (requestCode == PDF_PICK_CODE) {
                Log.d(ADD_PDF_TAG, "onActivityResult: PDF PICKED");
                pdfUri = data.getData();
                Log.d(ADD_PDF_TAG, "onActivityResult: URI: "+pdfUri);
            }else if (requestCode == IMAGE_PICK_CODE){
                Log.d(ADD_PDF_TAG, "onActivityResult: Image PICKED");
                //pick from gallery
                imageUri = data.getData();

                coverImageView.setImageURI(imageUri);

            }else if (requestCode == IMAGE_PICK_CAMERA_CODE){
                Log.d(ADD_PDF_TAG, "onActivityResult: Image PICKED");
                //pick from camera
                coverImageView.setImageURI(imageUri);

            }
        }else {
            Log.d(ADD_PDF_TAG, "onActivityResult: cancelled picking");
            Toast.makeText(this, "cancelled picking", Toast.LENGTH_SHORT).show();
        }
    }



}
