/*
 * Loads the category list for the PDF edit screen from a database snapshot, refilling
 * activity.categoryIds and activity.categoryNames so that index i in both lists refers to the same
 * child; PdfEditCategoryClickListener relies on that pairing.
 */
package app.admin.callbacks;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfEditActivity;

import app.callbacks2.SnapshotValueHelper;

public class PdfEditDataListener2 implements com.google.firebase.database.ValueEventListener {
    public final PdfEditActivity activity;

    public PdfEditDataListener2(PdfEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
        // Clearing both first stops repeated change events from appending duplicates and keeps the
        // two lists the same length.
        activity.categoryIds.clear();
        activity.categoryNames.clear();
        for (com.google.firebase.database.DataSnapshot item : snapshot.getChildren()) {
            String id = SnapshotValueHelper.getChildString(item, "id", new StringBuilder());
            String category = SnapshotValueHelper.getChildString(item, "category", new StringBuilder());

            activity.categoryIds.add(id);
            activity.categoryNames.add(category);

            Log.d("BOOK_EDIT_TAG", "onDataChange: ID " + id);
            Log.d("BOOK_EDIT_TAG", "onDataChange: Category " + category);
        }
    }
}
