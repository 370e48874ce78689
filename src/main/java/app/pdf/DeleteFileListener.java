/*
 * Handles the confirm button of the delete dialog. It deletes the file from storage, removes the
 * entry at the captured position from the activity's adapter, and then refreshes the list.
 */
package app.pdf;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import gh.sammie.ghsyllabusapp.PdfViewActivity.PdfViewAllActivity;

import java.io.File;

public final class DeleteFileListener implements DialogInterface.OnClickListener {
    public final PdfViewAllActivity activity;
    public final File file;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PdfViewAllActivity activity = this.activity;
        File file = this.file;
        int position = this.position;
        int flag = PdfViewAllActivity.DEFAULT_FLAG;
        activity.getClass();
        file.delete();
        ArrayAdapter adapter = activity.adapter;
        // The entry is taken by the position captured when the dialog opened, not by matching the
        // file object.
        adapter.remove((File) adapter.getItem(position));

        activity.adapter.notifyDataSetChanged();
    }

    public DeleteFileListener(PdfViewAllActivity activity, File file,int position) {
        this.activity = activity;
        this.file = file;
        this.position = position;
    }
}
