package app.chat;

import app.feed2.PdfUserAdapter;
import model.BookItem;

/**
 * Same rebuild as BookListListener, plus the adapter.q.b() call after the new adapter is attached.
 */
public class BookListRefreshListener implements y8.p_2 {
    public final BookListFragment owner;

    public BookListRefreshListener(BookListFragment bookListFragment) {
        this.owner = bookListFragment;
    }

    @Override
    public void a(y8.b_2 databaseError) {
    }

    @Override
    public void b(y8.a_2 dataSnapshot) {
        // Cleared first so repeated snapshots do not duplicate books.
        this.owner.books.clear();
        for (y8.a_2 snapshot : dataSnapshot.c()) {
            // Convert the child's raw value to a BookItem
            BookItem item = h9.a_2.b(snapshot.a.q.getValue(), BookItem.class);
            this.owner.books.add(item);
        }
        BookListFragment bookListFragment = this.owner;
        bookListFragment.adapter = new PdfUserAdapter(bookListFragment.m(), this.owner.books);
        BookListFragment bookListFragment2 = this.owner;
        bookListFragment2.recyclerView.setAdapter(bookListFragment2.adapter);
        this.owner.adapter.q.b();
    }
}
