/*
 * Lists the PDF files under Download/Curriculum Aid on external storage once read-storage
 * permission is granted, and lets the user open another PDF through the system picker. onCreate
 * wires the views and calls checkStoragePermission. That either requests the permission, whose
 * answer comes back in onRequestPermissionsResult under code 1, or scans the folder recursively
 * into the shared TextFormatter.pdfFiles list and binds a PdfListAdapter to it. A picked file's
 * URI goes to FromExplorerReaderActivity.
 */
package gh.sammie.ghsyllabusapp.PdfViewActivity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import files.TextFormatter;

import app.chat.ItemClickListener;

import app.pdf.PdfListAdapter;
import app.pdf.PdfLongClickListener;

import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.readerActivity.FromExplorerReaderActivity;
import gh.sammie.ghsyllabusapp.readerActivity.ReaderBookAct;

import java.io.File;
import java.util.ArrayList;

public class PdfViewAllActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Used in scanPdfFiles as the 0 for the loop start and the empty-array bound.
     */
    public static final int DEFAULT_FLAG = 0 ;
    public ListView list;
    public LottieAnimationView animationView;
    public PdfListAdapter adapter;
    public FloatingActionButton add, per;
    /**
     * The same folder that MyApplication.downloadBook writes to.
     */
    public File pdfsdcard = new File(Environment.getExternalStorageDirectory() + "/Download/Curriculum Aid");

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.menu_open) {
            // The picker is filtered to application/pdf; onActivityResult acts on any RESULT_OK
            // without checking the request code 42.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("application/pdf");
            try {
                startActivityForResult(intent, 42);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "error no permission", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.menu_permision) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        42042);
            } else {
                // Rebuilds the adapter from the list as it stands, without scanning again.
                adapter = new PdfListAdapter(this, TextFormatter.pdfFiles);
            }
            list.setAdapter(adapter);
            Toast.makeText(this, "Permission already granted ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();

            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").setClass(PdfViewAllActivity.this, FromExplorerReaderActivity.class);
            // The picked URI is read, and its page kept, as a PDF sent by another app.
            intent.putExtra("Select", uri.toString());
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("prefs",MODE_PRIVATE);
        boolean isDarkTheme = preferences.getBoolean("dark_theme",false);
        if(isDarkTheme){
            setTheme(R.style.DarkTheme);
        }
        setContentView(R.layout.activity_pdf_view_all);
        list = (ListView) findViewById(R.id.lv_pdf);
        // Long presses go to PdfLongClickListener and taps to ItemClickListener, each given this
        // activity.
        list.setLongClickable(true);
        animationView = (LottieAnimationView) findViewById(R.id.animationView);
        Button butt = (Button) findViewById(R.id.btn_set_storage_permission);
        add = (FloatingActionButton) findViewById(R.id.menu_open);
        per = (FloatingActionButton) findViewById(R.id.menu_permision);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Current Downloads");

        add.setOnClickListener(this);
        per.setOnClickListener(this);
        // Runs after list and animationView are found, because the granted path uses both at once.
        checkStoragePermission();

        list.setOnItemLongClickListener(new PdfLongClickListener(this));
        list.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    public final void checkStoragePermission() {
        // When the permission is missing and a rationale should be shown, nothing happens here;
        // otherwise the request goes out with code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // the rationale check is only available from API 23 on
            if (Build.VERSION.SDK_INT >= 23
                    && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {

            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        1 );
            }
        } else {
            // scanPdfFiles only ever adds to the static list, so entries from earlier scans stay,
            // and the name check keeps each file name to one entry.
            scanPdfFiles(pdfsdcard);
            adapter = new PdfListAdapter(this, TextFormatter.pdfFiles);
            list.setAdapter(adapter);
            ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
            // Checked after binding, so an empty folder, or a missing one for which listFiles
            // returns null, shows the animation in place of the list.
            if (list.getAdapter().getCount() == 0) {
                animationView.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // If the request is cancelled, the result arrays are empty
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Same scan and bind as the granted branch of checkStoragePermission, but
                    // without the empty-list check.
                    scanPdfFiles(pdfsdcard);
                    adapter = new PdfListAdapter(this, TextFormatter.pdfFiles);
                    list.setAdapter(adapter);
                } else {

                    // Should we show an explanation?
                    if (Build.VERSION.SDK_INT >= 23
                            && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        Toast.makeText(this, "Please allow the permission", Toast.LENGTH_LONG).show();

                    }
                    // Calls checkStoragePermission again, which asks again unless a rationale
                    // should be shown.
                    checkStoragePermission();
                    Toast.makeText(this, "Please allow the permission", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Walks dir depth-first and adds each .pdf file to TextFormatter.pdfFiles unless that list
     * already holds a file with the same name from any folder. With a/x.pdf and b/x.pdf, only the
     * first one found is kept. Returns the shared list itself.
     */
    public final ArrayList<File> scanPdfFiles(File dir) {

        File listFile[] = dir.listFiles();
        boolean isFindPdf = false;
        if (listFile != null && listFile.length > DEFAULT_FLAG) {

            for (int i = DEFAULT_FLAG; i < listFile.length; i++) {

                if (listFile[i].isDirectory()) {

                    scanPdfFiles(listFile[i]);

                } else {

                    // endsWith is case-sensitive, so a file named X.PDF is not listed.
                    if (listFile[i].getName().endsWith(".pdf")) {
                        for (int j = DEFAULT_FLAG; j < TextFormatter.pdfFiles.size(); j++) {
                            if (TextFormatter.pdfFiles.get(j).getName().equals(listFile[i].getName())) {
                                isFindPdf = true;
                            }
                        }
                        if (!isFindPdf)
                            TextFormatter.pdfFiles.add(listFile[i]);
                        // Reset so the check for the next file starts again from false.
                        isFindPdf = false;
                    }

                }
            }
        }
        return TextFormatter.pdfFiles;

    }
}
