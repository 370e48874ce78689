package app.admin.callbacks;

import app.feed2.CommentsAdapter;
import app.models.PdfModel;
import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfDetailAdminActivity;

/**
 * Fills the activity's list from the snapshot's children and sets its adapter.
 */
public class PdfListCallback implements y8.p_2 {
    public final PdfDetailAdminActivity activity;

    public PdfListCallback(PdfDetailAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(y8.a_2 data) {
        // Clear list before adding
        activity.comments.clear();

        // Iterate through all children
        for (y8.a_2 childSnap : data.c()) {
            // Convert snapshot to PdfModel
            PdfModel model = h9.a_2.b(childSnap.a.q.getValue(), PdfModel.class);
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
    public void a(y8.b_2 error) {
    }
}
