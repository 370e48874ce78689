package app.admin.callbacks;

import app.feed2.CommentsAdapter;
import models.PdfModel;
import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfDetailAdminActivity;

/**
 * Fills the activity's list from the snapshot's children and sets its adapter.
 */
public class PdfListCallback implements com.google.firebase.database.ValueEventListener {
    public final PdfDetailAdminActivity activity;

    public PdfListCallback(PdfDetailAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot data) {
        // Clear list before adding
        activity.comments.clear();

        // Iterate through all children
        for (com.google.firebase.database.DataSnapshot childSnap : data.getChildren()) {
            // Convert snapshot to PdfModel
            PdfModel model = childSnap.getValue(PdfModel.class);
            // Since the list was cleared first, each delivery replaces the previous entries rather
            // than appending to them.
            activity.comments.add(model);
        }

        // Set up adapter
        activity.commentsAdapter = new CommentsAdapter(activity, activity.comments);
        // A new adapter is built for every snapshot.
        activity.commentsRecycler.setAdapter(activity.commentsAdapter);
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError error) {
    }
}
