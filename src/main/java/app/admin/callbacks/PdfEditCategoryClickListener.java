/*
 * Category picker callback for the PDF edit screen: the tapped position takes the id from
 * categoryIds into categoryId and the name from categoryNames into unusedText, which categoryView
 * then shows; both lists are filled in step by PdfEditDataListener2.
 */
package app.admin.callbacks;

import android.content.DialogInterface;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfEditActivity;

public class PdfEditCategoryClickListener implements DialogInterface.OnClickListener {
    public final PdfEditActivity activity;

    public PdfEditCategoryClickListener(PdfEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        activity.categoryId = activity.categoryIds.get(position);
        activity.unusedText = activity.categoryNames.get(position);
        activity.categoryView.setText(activity.unusedText);
    }
}
