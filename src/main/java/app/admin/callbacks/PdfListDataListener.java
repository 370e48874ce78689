package app.admin.callbacks;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfListAdminActivity;

import app.feed2.BookItemAdapter;
import app.models.BookItem;

/**
 * Rebuilds the admin book list from each snapshot it receives.
 */
public class PdfListDataListener implements y8.p_2 {

    public final PdfListAdminActivity activity;

    public PdfListDataListener(PdfListAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(y8.b_2 databaseError) {

    }

    @Override
    public void b(y8.a_2 dataSnapshot) {
        // Cleared first so each snapshot replaces the list instead of adding to it.
        activity.books.clear();

        for (y8.a_2 ds : dataSnapshot.c()) {
            BookItem model = h9.a_2.b(ds.a.q.getValue(), BookItem.class);
            activity.books.add(model);
            Log.d("PDF_LIST_TAG", "onDataChange: " + model.getId() + " " + model.getTitle());
        }

        // A new adapter is built on every snapshot and replaces any earlier one on the view.
        activity.adapter = new BookItemAdapter(activity, activity.books);

        activity.recyclerView.setAdapter(activity.adapter);
    }
}
