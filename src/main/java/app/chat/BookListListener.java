/*
 * Listener that rebuilds the owning fragment's book list from a Firebase value snapshot. Each
 * child is converted to a BookItem and appended. A new PdfUserAdapter over that list is then set
 * on the fragment's RecyclerView. Cancellation does nothing.
 */
package app.chat;

import app.feed2.PdfUserAdapter;
import models.BookItem;

public class BookListListener implements com.google.firebase.database.ValueEventListener {
    public final BookListFragment owner;

    public BookListListener(BookListFragment bookListFragment) {
        this.owner = bookListFragment;
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
        // Clearing first makes every snapshot replace the list rather than extend it, so a
        // snapshot with three children leaves exactly three entries.
        this.owner.books.clear();
        for (com.google.firebase.database.DataSnapshot snapshot : dataSnapshot.getChildren()) {
            // Convert the child's raw value to a BookItem
            BookItem item = snapshot.getValue(BookItem.class);
            this.owner.books.add(item);
        }
        BookListFragment bookListFragment = this.owner;
        // A new adapter is built on every data change and replaces whatever adapter the
        // RecyclerView had before.
        bookListFragment.adapter = new PdfUserAdapter(bookListFragment.getContext(), this.owner.books);
        BookListFragment bookListFragment2 = this.owner;
        bookListFragment2.recyclerView.setAdapter(bookListFragment2.adapter);
    }
}
