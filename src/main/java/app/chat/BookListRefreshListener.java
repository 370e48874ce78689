/*
 * Listener that refills the owning fragment's books from a Firebase value snapshot, converting
 * each child to a BookItem. It then installs a fresh PdfUserAdapter on the fragment's RecyclerView
 * and tells that adapter its data changed. Cancellation does nothing.
 */
package app.chat;

import app.feed2.PdfUserAdapter;
import models.BookItem;

public class BookListRefreshListener implements com.google.firebase.database.ValueEventListener {
    public final BookListFragment owner;

    public BookListRefreshListener(BookListFragment bookListFragment) {
        this.owner = bookListFragment;
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
        // Clearing before the loop keeps the list equal to the latest snapshot instead of growing
        // with each update.
        this.owner.books.clear();
        for (com.google.firebase.database.DataSnapshot snapshot : dataSnapshot.getChildren()) {
            // Convert the child's raw value to a BookItem
            BookItem item = snapshot.getValue(BookItem.class);
            this.owner.books.add(item);
        }
        BookListFragment bookListFragment = this.owner;
        bookListFragment.adapter = new PdfUserAdapter(bookListFragment.getContext(), this.owner.books);
        BookListFragment bookListFragment2 = this.owner;
        bookListFragment2.recyclerView.setAdapter(bookListFragment2.adapter);
        // This runs after setAdapter, so it acts on the adapter just installed, not on one left
        // from an earlier snapshot.
        this.owner.adapter.notifyDataSetChanged();
    }
}
