package app.admin.callbacks;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfAddActivity;

import app.callbacks2.SnapshotValueHelper;

public class PdfAddCategoryDataListener implements y8.p_2 {
    public final PdfAddActivity activity;

    @Override
    public void b(y8.a_2 snapshot) {
        // Both lists are cleared and filled together. Index i in categories always pairs with
        // index i in categoryIds.
        activity.categories.clear();
        activity.categoryIds.clear();
        for (y8.a_2 ds: snapshot.c()){
            // Each refresh replaces the previous contents rather than adding to them.
            String id = SnapshotValueHelper.getChildString(ds, "id", android.support.v4.media.a_2.a(""));
            String category = SnapshotValueHelper.getChildString(ds, "category", android.support.v4.media.a_2.a(""));
            activity.categories.add(category);
            activity.categoryIds.add(id);
        }
    }

    public PdfAddCategoryDataListener(PdfAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(y8.b_2 error) {

    }
}
