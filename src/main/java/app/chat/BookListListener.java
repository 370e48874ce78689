package app.chat;

import app.feed2.PdfUserAdapter;
import model.BookItem;

/**
 * Rebuilds the book list from each snapshot of the query it is attached to.
 */
public class BookListListener implements y8.p_2 {
    public final BookListFragment owner;

    public BookListListener(BookListFragment bookListFragment) {
        this.owner = bookListFragment;
    }

    @Override
    public void a(y8.b_2 databaseError) {
    }

    @Override
    public void b(y8.a_2 dataSnapshot) {
        // Cleared first so each snapshot replaces the list rather than appending to it.
        this.owner.books.clear();
        for (y8.a_2 snapshot : dataSnapshot.c()) {
            // Convert the child's raw value to a BookItem
            BookItem item = h9.a_2.b(snapshot.a.q.getValue(), BookItem.class);
            this.owner.books.add(item);
        }
        BookListFragment bookListFragment = this.owner;
        // A new adapter is built on every update, not just refreshed.
        bookListFragment.adapter = new PdfUserAdapter(bookListFragment.m(), this.owner.books);
        BookListFragment bookListFragment2 = this.owner;
        bookListFragment2.recyclerView.setAdapter(bookListFragment2.adapter);
    }
}
