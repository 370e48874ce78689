/*
 * Lets an admin type a category name and store it in the Firebase Realtime Database under
 * "Categories". The submit handler trims the text, answers empty input with a toast and otherwise
 * calls addCategory. addCategory shows the progress dialog and starts an asynchronous write keyed
 * by the current time in milliseconds. CategoryAddSuccessListener and CategoryAddErrorCallback
 * each receive this activity and handle the write's outcome.
 */
package gh.sammie.ghsyllabusapp.Activities.AdminControl;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

import app.admin.callbacks.CategoryAddErrorCallback;
import app.admin.callbacks.CategoryAddSuccessListener;
import gh.sammie.ghsyllabusapp.R;

/**
 * Adds a book category: Categories/{timestamp} = {id, category, uid, timestamp}.
 */
public class CategoryAddActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;
    public EditText categoryEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so the views inflate
        // with it; without the preference it defaults to false and the default theme stays.
        if (getSharedPreferences("prefs", MODE_PRIVATE).getBoolean("dark_theme", false)) {
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_add);

        ImageButton backButton = findViewById(R.id.backBtn);
        Button submitButton = findViewById(R.id.submitBtn);
        categoryEditText = findViewById(R.id.categoryEt);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        // Touches outside the dialog do not dismiss it while the write is pending.
        progressDialog.setCanceledOnTouchOutside(false);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first makes whitespace-only input empty, e.g. "   " becomes "" and gets
                // the toast instead of a write.
                String category = categoryEditText.getText().toString().trim();
                if (TextUtils.isEmpty(category)) {
                    Toast.makeText(CategoryAddActivity.this, "Please enter category...!", Toast.LENGTH_SHORT).show();
                } else {
                    addCategory(category);
                }
            }
        });
    }

    private void addCategory(String category) {
        progressDialog.setMessage("Adding category...");
        progressDialog.show();

        // This one value becomes the id as text, the child key and the numeric timestamp, so a
        // record's key always equals its id.
        long timestamp = System.currentTimeMillis();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", "" + timestamp);
        hashMap.put("category", category);
        hashMap.put("timestamp", timestamp);
        hashMap.put("uid", "" + FirebaseAuth.getInstance().getUid());

        FirebaseDatabase.getInstance().getReference("Categories").child("" + timestamp)
                .setValue(hashMap)
                .addOnSuccessListener(new CategoryAddSuccessListener(this))
                .addOnFailureListener(new CategoryAddErrorCallback(this));
    }
}
