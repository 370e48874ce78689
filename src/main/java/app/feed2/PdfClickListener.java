/*
 * Opens PdfDetailUserActivity for the clicked PDF row, passing its id as the bookId extra.
 */
package app.feed2;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailUserActivity;

public class PdfClickListener implements View.OnClickListener {

    public final PdfUserAdapter adapter;
    public final String pdfId;

    public PdfClickListener(PdfUserAdapter adapter, String pdfId) {
        this.adapter = adapter;
        this.pdfId = pdfId;

    }

    @Override
    public void onClick(View v) {
        // open pdf detail page
        Intent intent1 = new Intent(adapter.context, PdfDetailUserActivity.class);
        // The detail screen reads this id under the key bookId, not pdfId.
        intent1.putExtra("bookId", pdfId);
        adapter.context.startActivity(intent1);
    }
}
