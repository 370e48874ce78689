/*
 * Shows the admin's book categories, kept in step with the "Categories" node of the Realtime
 * Database by a DashBoardBooksDataListener that onCreate attaches and onDestroy removes. The
 * listener receives this activity, whose public categoryList, categoryAdapter and categoriesRv
 * fields it can reach. The search box filters through categoryAdapter once one exists. The two add
 * buttons open CategoryAddActivity and PdfAddActivity, and the subtitle shows the signed-in user's
 * email.
 */
package gh.sammie.ghsyllabusapp.Activities.AdminControl;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

import app.admin.callbacks.DashBoardBooksDataListener;
import app.feed2.CategoryAdapter;
import gh.sammie.ghsyllabusapp.R;
import models.Category;

/**
 * The admin's book store: the categories (open one to see its books, or delete it), a search over
 * them, and the ways to add a category or a book.
 */
public class DashBoardAdminBookActivity extends AppCompatActivity {

    public ArrayList<Category> categoryList;
    /**
     * Nothing in this class assigns it, so it stays null until something else does; the search
     * watcher checks for that before filtering.
     */
    public CategoryAdapter categoryAdapter;
    public RecyclerView categoriesRv;
    private DatabaseReference categoriesRef;
    /**
     * Both references are kept so onDestroy detaches exactly the listener attached here; left
     * attached, it would keep firing on changes after the screen is gone.
     */
    private DashBoardBooksDataListener categoriesListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getSharedPreferences("prefs", MODE_PRIVATE).getBoolean("dark_theme", false)) {
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board_admin_book);

        ImageButton backButton = findViewById(R.id.backBtn);
        TextView subTitleView = findViewById(R.id.subTitleTv);
        EditText searchInput = findViewById(R.id.searchEt);
        Button addCategoryButton = findViewById(R.id.addCategoryBtn);
        FloatingActionButton addPdfFab = findViewById(R.id.addPdfFab);
        categoriesRv = findViewById(R.id.categoriesRv);

        FirebaseAuth auth = FirebaseAuth.getInstance();
        // getCurrentUser() is null when nobody is signed in, and then the subtitle keeps its
        // layout text.
        if (auth.getCurrentUser() != null) {
            subTitleView.setText(auth.getCurrentUser().getEmail());
        }

        categoryList = new ArrayList<>();
        categoriesRef = FirebaseDatabase.getInstance().getReference("Categories");
        categoriesListener = new DashBoardBooksDataListener(this);
        // A value listener fires once with the current Categories data and again after every later
        // change beneath it.
        categoriesRef.addValueEventListener(categoriesListener);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (categoryAdapter != null) {
                    // Per Android's Filter contract the filtering runs off the main thread and
                    // publishes its result later.
                    categoryAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        addCategoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashBoardAdminBookActivity.this, CategoryAddActivity.class));
            }
        });

        addPdfFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashBoardAdminBookActivity.this, PdfAddActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null checks cover an onDestroy that follows an onCreate which stopped before these
        // fields were set.
        if (categoriesRef != null && categoriesListener != null) {
            categoriesRef.removeEventListener(categoriesListener);
        }
        super.onDestroy();
    }
}
