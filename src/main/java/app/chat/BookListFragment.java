/*
 * Lists books from the Realtime Database node Books for one tab and filters the shown list by the
 * text in a search box. newInstance stores the category id, the category name and the uid as
 * arguments, and onCreate reads them back. onCreateView chooses the query from the category name.
 * "All" takes the whole node, "Most Viewed" and "Most Downloaded" take the ten highest counts, and
 * any other name takes the books whose categoryId equals the stored id. The query and its listener
 * are kept so onDestroyView can detach that exact listener. Search text reaches the adapter's
 * filter only after the adapter field has been set.
 */
package app.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import app.feed2.PdfUserAdapter;
import gh.sammie.ghsyllabusapp.R;
import models.BookItem;

/**
 * One tab of the book store: all books, the most viewed, the most downloaded, or the books of one
 * category.
 */
public class BookListFragment extends Fragment {

    /**
     * Read from the arguments in onCreate. category must be non-null, because onCreateView calls
     * equals on it.
     */
    public String categoryId, category, uid;
    /**
     * Recreated empty on every onCreateView, so a rebuilt view starts with no books until the
     * query delivers data.
     */
    public ArrayList<BookItem> books;
    /**
     * Null until assigned. The search watcher skips filtering while it is null.
     */
    public PdfUserAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * The query and its listener are kept together so the listener removed is the one that was
     * added to this query.
     */
    private Query booksQuery;
    private ValueEventListener booksListener;

    public BookListFragment() {
    }

    /**
     * Values go through a Bundle because fragment arguments survive re-creation by the system, and
     * the re-created fragment uses the empty constructor.
     */
    public static BookListFragment newInstance(String categoryId, String category, String uid) {
        BookListFragment fragment = new BookListFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("category", category);
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getString("categoryId");
            category = getArguments().getString("category");
            uid = getArguments().getString("uid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_list, container, false);
        recyclerView = view.findViewById(R.id.booksRv);
        EditText searchEt = view.findViewById(R.id.searchEt);

        books = new ArrayList<>();
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Books");
        // The category name is compared by exact text, so any name other than the three fixed ones
        // falls into the category-id branch.
        if (category.equals("All")) {
            booksQuery = ref;
            booksListener = booksQuery.addValueEventListener(new BookListListener(this));
        } else if (category.equals("Most Viewed") || category.equals("Most Downloaded")) {
            // limitToLast keeps the ten highest counts, lowest first: a reversed list shows the highest first
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setStackFromEnd(true);
            layoutManager.setReverseLayout(true);
            recyclerView.setLayoutManager(layoutManager);
            // For "Most Downloaded" the query orders by downloadsCount. With counts 3, 50 and 12,
            // all three are kept in the order 3, 12, 50, and the reversed layout shows 50 at the
            // top.
            String count = category.equals("Most Viewed") ? "viewsCount" : "downloadsCount";
            booksQuery = ref.orderByChild(count).limitToLast(10);
            booksListener = booksQuery.addValueEventListener(new BookListListener(this));
        } else {
            // This branch matches on the category id, not the display name, and it attaches a
            // different listener class from the other two branches.
            booksQuery = ref.orderByChild("categoryId").equalTo(categoryId);
            booksListener = booksQuery.addValueEventListener(new BookListRefreshListener(this));
        }

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    // Filtering runs on every keystroke with the full current text, not just the
                    // change.
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // A value listener keeps firing until it is removed. Removing it here stops updates from
        // reaching a fragment whose views are gone.
        if (booksQuery != null && booksListener != null) {
            booksQuery.removeEventListener(booksListener);
        }
        // Clearing both fields keeps a later call from removing a listener that is no longer
        // attached.
        booksQuery = null;
        booksListener = null;
        super.onDestroyView();
    }
}
