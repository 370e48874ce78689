/*
 * Responds to a long press on a list row by showing a dialog with Delete and Print. The pressed
 * position goes to PdfOptionsListener, which acts on the choice.
 */
package app.pdf;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import gh.sammie.ghsyllabusapp.PdfViewActivity.PdfViewAllActivity;

public final class PdfLongClickListener implements AdapterView.OnItemLongClickListener {
    public final PdfViewAllActivity activity;

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        PdfViewAllActivity activity = this.activity;
        int flag = PdfViewAllActivity.DEFAULT_FLAG;
        activity.getClass();
        Log.d("ROBIN", "pos: "+position);
        // The order of these entries sets the index the options listener receives: 0 is Delete and
        // 1 is Print.
        CharSequence[] pick= {"Delete", "Print"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle("Pick an option");

        PdfOptionsListener listener = new PdfOptionsListener(activity, position);
        builder.setItems(pick, listener);
        builder.show();
        // Returning true consumes the long press.
        return true;
    }

    public PdfLongClickListener(PdfViewAllActivity activity) {
        this.activity = activity;
    }
}
