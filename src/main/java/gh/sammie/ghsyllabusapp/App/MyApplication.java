/*
 * Sets up app-wide state when the process starts: offline persistence for the realtime database,
 * the saved dark theme, then the bootstrapper. It also holds static helpers that screens call for
 * books. A download loads a storage file's bytes into memory and writes them under
 * Download/Curriculum Aid as the title plus .pdf; only after a successful write is the book's
 * download count raised. Views, favorites, category names and file sizes each take one
 * asynchronous database or storage call, whose listener then updates the database, a TextView or a
 * toast. The Volley queue is created lazily on the application object and then reused.
 */
package gh.sammie.ghsyllabusapp.App;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import helpers.DownloadCountIncrementer;
import helpers.ToastHelper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;

import gh.sammie.ghsyllabusapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import app.callbacks2.SnapshotValueHelper;

import startup.Bootstrapper;

public class MyApplication extends Application {

    /**
     * Passed as the last argument to ToastHelper.showError on each error path in this class; its
     * meaning is defined in that helper.
     */
    public static final int DEFAULT_FLAG = 0 ;

    private static final String TAG_DOWNLOAD = "TAG_DOWNLOAD";

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Persistence must be enabled before the database instance is first used, and the call
            // throws if it is not; catching here keeps such a throw from stopping the rest of
            // onCreate.
            FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        } catch (Exception e){
            Log.e("TAG_DOWNLOAD","onCreate: I Know Why Hehehe");
        }
        SharedPreferences sharedPreferences = getSharedPreferences("prefs",MODE_PRIVATE);
        // Same prefs file and dark_theme key that the activities read; the default false keeps the
        // normal theme.
        boolean isDarkTheme = sharedPreferences.getBoolean("dark_theme",false);
        if(isDarkTheme){
            setTheme(R.style.DarkTheme);
        }
        // Started last, so persistence and theme are already set when bootstrapping begins.
        Bootstrapper.init(this).start();
    }

    /**
     * Null until the first requestQueue call creates it.
     */
    private RequestQueue requestQueue;

    /** The app's one Volley queue, so a push request does not start dispatcher threads of its own. */
    public static synchronized RequestQueue requestQueue(Context context) {
        // Casting the application context lets any Context, such as an activity, reach the single
        // MyApplication object; synchronized stops two threads from both seeing null and building
        // two queues.
        MyApplication app = (MyApplication) context.getApplicationContext();
        if (app.requestQueue == null) {
            app.requestQueue = Volley.newRequestQueue(app);
        }
        return app.requestQueue;
    }

    /**
     * Calendar.getInstance uses the device's default time zone, so the day shown depends on it;
     * 86400000 gives 02/01/1970 in UTC.
     */
    public static final String formatDate(long timestamp){
        String date = "";
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(timestamp);
        date =  DateFormat.format("dd/MM/yyyy", calendar).toString();
        return date;
    }

    /**
     * Shows a progress dialog that a touch outside can't close, then either reports an existing
     * file or starts the fetch. The dialog is dismissed on every outcome: file already present,
     * failed fetch, or in saveDownloadedBook after a write or a write error.
     */
    public static void downloadBook(Context context,String bookId,String bookTitle,
                                    String bookUrl){
        Log.d(TAG_DOWNLOAD,"DownloadBook: downloading book");
        String nameWithExtension = bookTitle + ".pdf";
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Downloading... \n"+nameWithExtension);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // Same folder and name that saveDownloadedBook writes, so a book already saved is not
        // fetched again; the title Maths maps to .../Download/Curriculum Aid/Maths.pdf.
        File file = new File(Environment.getExternalStorageDirectory() + "/Download/Curriculum Aid/" + nameWithExtension );
        if(file.exists()){
            Toast.makeText(context,"File already exist on your phone please check Download folder \n" + file ,
                    Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        }else{
            // getBytes holds the whole object in memory and fails the task when the object exceeds
            // the given maximum of 7,000,000 bytes, so larger books end in the failure listener.
            Task<byte[]> task = FirebaseStorage
                    .getInstance()
                    .getReferenceFromUrl(bookUrl)
                    .getBytes(7000000L);
            task.addOnSuccessListener(new OnSuccessListener<byte[]>() {
                        @Override
                        public void onSuccess(byte[] bytes) {

                            Log.d(TAG_DOWNLOAD,"onSuccess: Book download");
                            Log.d(TAG_DOWNLOAD, "onSuccess: Saving Book");
                            // Task listeners added without an executor run on the main thread,
                            // which is why the toasts and dialog calls that follow can be made
                            // here.
                            saveDownloadedBook(context,progressDialog,bytes,nameWithExtension,bookId);
                        }
                    });
            task.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            progressDialog.dismiss();
                            Toast.makeText(context, " failed to download"+e.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                            Log.d(TAG_DOWNLOAD,"onFailure: failed to download "+e.getMessage());
                        }
                    });
        }

    }

    private static void saveDownloadedBook(Context context,ProgressDialog progressDialog,byte[] bytes,String nameWithExtension,
                                           String bookId){
        Log.d(TAG_DOWNLOAD,"saveDownloadedBook: saving downloaded book ");

        try {
            File downloadsFolder = new File(Environment.getExternalStorageDirectory()
                    + "/Download/Curriculum Aid");
            // The result of mkdirs is not checked; if the folder is still missing, the
            // FileOutputStream constructor throws and the catch below reports it.
            downloadsFolder.mkdirs();
            File bookFile = new File(downloadsFolder, nameWithExtension);
            // A name that resolves outside the folder, such as a title containing ../, raises an
            // IOException that falls into the same catch as write errors, so the dialog still
            // closes and no count is added.
            if (!isInsideFolder(downloadsFolder, bookFile)) {
                throw new IOException("Invalid file name: " + nameWithExtension);
            }
            FileOutputStream out = new FileOutputStream(bookFile);
            out.write(bytes);
            out.close();

            Toast.makeText(context, "Saved to Download Folder \n" + downloadsFolder, Toast.LENGTH_LONG).show();
            Log.d(TAG_DOWNLOAD,"saveDownloadedBook: Saved to Download Folder");

            progressDialog.dismiss();
            // Reached only after the bytes were written, so a failed save does not raise the
            // download count.
            incrementBookDownloadCount(bookId);
        }catch (Exception e){
            progressDialog.dismiss();
            ToastHelper.showError(e,new StringBuilder().append("Failed saving to download folder due to "),context,DEFAULT_FLAG);
        }
    }

    /**
     * The trailing separator makes a sibling such as Curriculum Aid2/x.pdf fail the prefix test
     * against Curriculum Aid; canonical paths resolve .. and links first.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    private static void incrementBookDownloadCount(String bookId) {
        Log.d(TAG_DOWNLOAD,"incrementBookDownloadCount: increase book download count  ");
        DatabaseReference databaseQuery = FirebaseDatabase.getInstance().getReference("Books");
        // keepSynced keeps the Books node cached locally, so together with persistence the single
        // read can be answered from the cache.
        databaseQuery.keepSynced(true);
        // DownloadCountIncrementer receives the book id and does the read and update of the count.
        databaseQuery.child(bookId)
                .addListenerForSingleValueEvent(new DownloadCountIncrementer(bookId));
    }
    /**
     * Reads the book once, then writes the count plus one in a separate update call.
     */
    public static void incrementViews(String bookId){
        //Step 1: get previous book views count
        DatabaseReference databaseQuery = FirebaseDatabase.getInstance().getReference("Books");
        databaseQuery.keepSynced(true);
        databaseQuery.child(bookId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        String viewsCount = SnapshotValueHelper.getChildString(snapshot, "viewsCount",new StringBuilder(""));

                        // A missing count counts as 0, so a book's first view stores 1.
                        if (viewsCount.equals("") || viewsCount.equals("null")){
                            viewsCount = "0";
                        }
                        //convert to long
                        long newViewsCount = Long.parseLong(viewsCount) + 1;

                        //step 2: increment viewsCount
                        HashMap<String,Object> hashMap = new HashMap<>();
                        hashMap.put("viewsCount",newViewsCount);

                        //step 3: update new increamented viewsCount
                        DatabaseReference dbq = FirebaseDatabase.getInstance().getReference("Books");
                        // updateChildren changes only viewsCount and leaves the book's other
                        // fields as they are.
                        dbq.child(bookId).updateChildren(hashMap);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }

    /**
     * Fills the TextView when the single read returns; until then the view keeps its current text.
     */
    public static void loadCategory(String categoryId,
                                    TextView categoryTv){
        //Load category using category id from firebase
        FirebaseDatabase.getInstance().getReference("Categories")
                //get category using id
                .child(categoryId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        //get category
                        String category = SnapshotValueHelper.getChildString(snapshot, "category", new StringBuilder(""));

                        //set category to category TextView
                        categoryTv.setText(category);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }

    /**
     * Needs a signed-in user, otherwise only a toast is shown. It writes bookId and timestamp
     * under Users/uid/Favorites/bookId, so adding the same book again overwrites that node with a
     * new timestamp.
     */
    public static void addToFavorites(Context context,String bookId){
        //add to firebase database: Favorites
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();

        if (firebaseAuth.getCurrentUser() == null){
            Toast.makeText(context,"You're not logged in",Toast.LENGTH_SHORT).show();
        }else {
            long timestamp = System.currentTimeMillis();

            //setup data to add os database
            HashMap<String,Object> hashMap = new HashMap<>();
            hashMap.put("bookId",bookId+"");
            // Both values are stored as strings, not numbers, because of the +"" concatenation.
            hashMap.put("timestamp",timestamp+"");

            //save to firebase database: Users > userID > Favorites > bookID > bookInfo

            DatabaseReference dbq = FirebaseDatabase.getInstance().getReference("Users");
            dbq.keepSynced(true);
            dbq.child(firebaseAuth.getUid())
                    .child("Favorites")
                    .child(bookId)
                    .setValue(hashMap)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void unused) {
                            Toast.makeText(context,"Added to favorites list...",
                                    Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            ToastHelper.showError(e,new StringBuilder("Failed to add to favorites ") ,context,DEFAULT_FLAG);
                        }
                    });
        }
    }
    /**
     * Needs a signed-in user; otherwise only a toast is shown. It deletes the whole
     * Users/uid/Favorites/bookId node, and the map built below is not part of that call.
     */
    public static void removeFromFavorites(Context context,String bookId){
        //remove from firebase database: Favorites
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();

        if (firebaseAuth.getCurrentUser() == null){
            Toast.makeText(context,"You're not logged in",Toast.LENGTH_SHORT).show();
        }else {
            long timestamp = System.currentTimeMillis();

            //setup data to add os database
            HashMap<String,Object> hashMap = new HashMap<>();
            hashMap.put("bookId",bookId+"");
            hashMap.put("timestamp",timestamp+"");

            //remove from firebase database: Users > userID > Favorites > bookID
            DatabaseReference dbq = FirebaseDatabase.getInstance().getReference("Users");
            dbq.keepSynced(true);
            dbq.child(firebaseAuth.getUid())
                    .child("Favorites")
                    .child(bookId)
                    .removeValue()
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void unused) {
                            Toast.makeText(context,"Remove from your to favorites list...",
                                    Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                          ToastHelper.showError(e,new StringBuilder("Failed to remove from favorite due to ") ,context,DEFAULT_FLAG);
                        }
                    });
        }
    }

    /**
     * Reads only the file's storage metadata, not its content, and shows the size with two
     * decimals in the largest unit whose value is at least 1.
     */
    public static void loadPdfSize(String pdfUrl,String pdfTitle,TextView sizeTv){
        String TAG = "PDF_SIZE_TAG";

        try{
            // getReferenceFromUrl throws IllegalArgumentException for a URL that is not a storage
            // URL; the catch below only logs it, so the TextView is left unchanged.
            Task<StorageMetadata> task = FirebaseStorage.getInstance().getReferenceFromUrl(pdfUrl).getMetadata();
            task.addOnSuccessListener(new OnSuccessListener<StorageMetadata>() {
                        @Override
                        public void onSuccess(StorageMetadata storageMetadata) {
                            double bytes = storageMetadata.getSizeBytes();
                            Log.d(TAG,new StringBuilder("onSuccess: ")+pdfTitle +" "+bytes);

                            // 1,572,864 bytes gives kb 1536 and mb 1.5, shown as 1.50 MB; 512
                            // bytes gives kb 0.5, shown as 512.00 bytes.
                            double kb = bytes/1024;
                            double mb = kb/1024;

                            if (mb >=1){
                                // String.format without a locale uses the device's default locale,
                                // so the decimal mark can be a comma.
                                sizeTv.setText(
                                        String.format("%.2f", mb) +" MB");
                            }
                            else if (kb >= 1){
                                sizeTv.setText(String.format("%.2f", kb) +" KB");
                            }
                            else {
                                sizeTv.setText(String.format("%.2f", bytes) +" bytes");
                            }
                        }
                    });
            task.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.d(TAG,new StringBuilder("onFailure: ")+e.getMessage());
                        }
                    });
        }catch (IllegalArgumentException e){
            Log.e(TAG,new StringBuilder("loadPdfSize: failed ")+ e.getMessage());
        }
    }



    
}
