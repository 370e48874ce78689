/*
 * Refreshes the admin PDF list whenever the database snapshot changes: each child is mapped to a
 * BookItem in activity.books, then a new PdfAdminAdapter over that list is built and set on the
 * RecyclerView.
 */
package app.admin.callbacks;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfListAdminActivity;

import app.feed2.PdfAdminAdapter;
import models.BookItem;

public class PdfListDataListener implements com.google.firebase.database.ValueEventListener {

    public final PdfListAdminActivity activity;

    public PdfListDataListener(PdfListAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {

    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
        // Cleared first so each change event rebuilds the list instead of appending to the
        // previous contents.
        activity.books.clear();

        for (com.google.firebase.database.DataSnapshot ds : dataSnapshot.getChildren()) {
            BookItem model = ds.getValue(BookItem.class);
            activity.books.add(model);
            Log.d("PDF_LIST_TAG", "onDataChange: " + model.getId() + " " + model.getTitle());
        }

        activity.adapter = new PdfAdminAdapter(activity, activity.books);

        activity.recyclerView.setAdapter(activity.adapter);
    }
}
