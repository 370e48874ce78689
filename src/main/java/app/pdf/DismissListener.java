/*
 * Click handler with no state that only dismisses the dialog it belongs to, used as the delete
 * dialog's cancel action.
 */
package app.pdf;

import android.content.DialogInterface;

import gh.sammie.ghsyllabusapp.PdfViewActivity.PdfViewAllActivity;

public final class DismissListener implements DialogInterface.OnClickListener {
    /**
     * A single shared instance is enough because nothing is stored per dialog.
     */
    public static final DismissListener instance =new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int flag = PdfViewAllActivity.DEFAULT_FLAG;
        dialog.dismiss();
    }
}
