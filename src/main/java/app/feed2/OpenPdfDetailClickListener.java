/*
 * Click handler for a book row in the admin PDF list. It starts PdfDetailAdminActivity from the
 * PdfAdminAdapter's context and passes the book's id under the "bookId" extra.
 */
package app.feed2;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfDetailAdminActivity;

public class OpenPdfDetailClickListener implements View.OnClickListener {

    public final PdfAdminAdapter owner;
    public final String bookId;

    public OpenPdfDetailClickListener(PdfAdminAdapter owner, String bookId) {
        this.owner = owner;
        this.bookId = bookId;
    }

    @Override
    public void onClick(View v) {
        //opens PdfDetailAdminActivity
        Intent intent = new Intent(owner.context, PdfDetailAdminActivity.class);
        intent.putExtra("bookId", bookId);  //pass book id
        owner.context.startActivity(intent);

    }
}
