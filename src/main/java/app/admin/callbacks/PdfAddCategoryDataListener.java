/*
 * Loads the category choices for the add book screen: each child of the snapshot contributes its
 * category name and its id to two lists on the activity.
 */
package app.admin.callbacks;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfAddActivity;

import app.callbacks2.SnapshotValueHelper;

public class PdfAddCategoryDataListener implements com.google.firebase.database.ValueEventListener {
    public final PdfAddActivity activity;

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
        // Both lists are cleared together and appended in the same loop, so a given index points
        // to the same child in categories and in categoryIds. For example, a child with id "c1"
        // and category "Math" lands at the same position in each list.
        activity.categories.clear();
        activity.categoryIds.clear();
        for (com.google.firebase.database.DataSnapshot ds: snapshot.getChildren()){
            String id = SnapshotValueHelper.getChildString(ds, "id", new StringBuilder(""));
            String category = SnapshotValueHelper.getChildString(ds, "category", new StringBuilder(""));
            activity.categories.add(category);
            activity.categoryIds.add(id);
        }
    }

    public PdfAddCategoryDataListener(PdfAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError error) {

    }
}
