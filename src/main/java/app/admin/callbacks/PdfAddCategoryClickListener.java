/*
 * Category picker callback for the PDF add screen: the tapped position indexes both
 * activity.categories and activity.categoryIds, storing the name in selectedCategory and the id in
 * pendingCategory, and showing the name in categoryView.
 */
package app.admin.callbacks;

import android.content.DialogInterface;
import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfAddActivity;

public class PdfAddCategoryClickListener implements DialogInterface.OnClickListener {
    public final PdfAddActivity activity;

    public PdfAddCategoryClickListener(PdfAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        // Both lists must be parallel and at least position+1 long, or get throws
        // IndexOutOfBoundsException.
        activity.selectedCategory = activity.categories.get(position);
        activity.pendingCategory = activity.categoryIds.get(position);
        activity.categoryView.setText(activity.selectedCategory);

        Log.d(" ADD_PDF_TAG", "onClick: Selected Category:" + activity.pendingCategory + " " + activity.selectedCategory);
    }
}
