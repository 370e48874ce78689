/*
 * On click, shows a "Choose Options" dialog offering Edit and Delete for one book. The book's id,
 * url, title and image url are read from the BookItem when the click happens and handed to a
 * BookActionListener. That listener receives the chosen index, 0 for Edit and 1 for Delete by
 * array order. The holder argument is accepted but not stored.
 */
package app.feed2;

import android.app.AlertDialog;
import android.view.View;

import models.BookItem;

public class OptionsClickListener implements View.OnClickListener {
    public final PdfAdminAdapter owner;
    public final BookItem item;

    public OptionsClickListener(PdfAdminAdapter owner, BookItem item, PdfAdminAdapter.PdfHolder holder) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        //get data

        String bookId = item.getId();
        String bookUrl = item.getUrl();
        String bookTitle = item.getTitle();
        String bookImage = item.getImageUrl();

        //show options dialogue to edit or delete book
        String [] options = {"Edit", "Delete"};

        //alert dialogue
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
        builder.setTitle("Choose Options")
                .setItems(options, new BookActionListener(owner, bookId, bookUrl, bookTitle, bookImage));
        builder.show();

    }
}
