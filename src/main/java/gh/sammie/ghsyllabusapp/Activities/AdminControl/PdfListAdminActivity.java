/*
 * Lists one category's books for the admin. onCreate reads the category id and title from the
 * launching intent and shows the title as subtitle. It then attaches a PdfListDataListener, given
 * this activity, to the "Books" children whose categoryId equals that id, and onDestroy detaches
 * it. The public books, adapter and recyclerView fields are reachable from that listener.
 */
package gh.sammie.ghsyllabusapp.Activities.AdminControl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import java.util.ArrayList;

import app.admin.callbacks.PdfListDataListener;
import app.feed2.PdfAdminAdapter;
import gh.sammie.ghsyllabusapp.R;
import models.BookItem;

/**
 * The admin's list of the books of one category (extras "categoryId" and "categoryTitle").
 */
public class PdfListAdminActivity extends AppCompatActivity {

    public ArrayList<BookItem> books;
    public PdfAdminAdapter adapter;
    public RecyclerView recyclerView;
    private Query booksQuery;
    private PdfListDataListener booksListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getSharedPreferences("prefs", MODE_PRIVATE).getBoolean("dark_theme", false)) {
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_list_admin);

        String categoryId = getIntent().getStringExtra("categoryId");
        String categoryTitle = getIntent().getStringExtra("categoryTitle");

        ImageButton backButton = findViewById(R.id.backBtn);
        TextView subTitleView = findViewById(R.id.subTitleTv);
        recyclerView = findViewById(R.id.bookRv);
        // A missing extra is null, and setText(null) shows empty text.
        subTitleView.setText(categoryTitle);

        books = new ArrayList<>();
        // The filter runs in the database: only children whose categoryId child equals the given
        // string are returned.
        booksQuery = FirebaseDatabase.getInstance().getReference("Books")
                .orderByChild("categoryId").equalTo(categoryId);
        booksListener = new PdfListDataListener(this);
        // Fires once with the current matches, then again whenever a matching book is added,
        // changed or removed.
        booksQuery.addValueEventListener(booksListener);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaching stops the query's updates once the screen is destroyed; the checks cover
        // fields never set.
        if (booksQuery != null && booksListener != null) {
            booksQuery.removeEventListener(booksListener);
        }
        super.onDestroy();
    }
}
