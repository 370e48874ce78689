/*
 * Acts on the option picked in the long-press dialog. Index 0 opens a confirmation dialog whose
 * Delete button runs DeleteFileListener and whose cancel button runs the shared DismissListener.
 * Index 1 sends the file to the system PrintManager through FilePrintAdapter, or shows a toast
 * when that cannot be done. The file is looked up by position in TextFormatter.pdfFiles, so that
 * list's order must match the rows the position came from.
 */
package app.pdf;

import android.content.DialogInterface;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.admin.callbacks.ErrorLogUtil;
import files.TextFormatter;

import gh.sammie.ghsyllabusapp.PdfViewActivity.PdfViewAllActivity;

import java.io.File;

public final class PdfOptionsListener implements DialogInterface.OnClickListener {
    public final PdfViewAllActivity activity;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PdfViewAllActivity activity = this.activity;
        int position = this.position;
        int flag = PdfViewAllActivity.DEFAULT_FLAG;
        activity.getClass();
        // The value of which follows the order of the options array built in PdfLongClickListener.
        if (which == 0) {
            File file = new File(TextFormatter.pdfFiles.get(position).getAbsolutePath());
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            AlertDialog.Builder alertDialog = builder;
            alertDialog.setTitle("Delete " + file.getName());
            alertDialog.setMessage("Won't be able to recover this file ");
            // The file and position are captured now, so the confirm button acts on the row that
            // was long-pressed.
            DeleteFileListener listener = new DeleteFileListener(activity, file, position);
            String string = "Delete";
            alertDialog.setPositiveButton(string, listener);
            int res = android.R.string.cancel;
            AlertDialog.Builder alertDialog2 = builder;
            DismissListener listener2 = DismissListener.instance;
            alertDialog2.setNegativeButton(res, listener2);
            builder.show();
        } else {
            int enabledServiceInfo=1;
            if (which == 1) {
                String str;
                // PrintManager exists from API level 19 on; older devices get the "Device not
                // supported" toast.
                if (Build.VERSION.SDK_INT >= 19) {
                    // "print" is the system service name for PrintManager.
                    PrintManager mgr = (PrintManager) activity.getSystemService("print");
                    String filePath = TextFormatter.pdfFiles.get(position).getAbsolutePath();
                    if (Build.VERSION.SDK_INT < 19) {
                        enabledServiceInfo = 0;
                    }
                    if (!(enabledServiceInfo != 0)) {
                        str = "Print Service is disabled";
                    } else {
                        try {
                            // The job is named "Document" and uses default attributes; returning
                            // here skips the toast below.
                            mgr.print("Document", new FilePrintAdapter(activity, filePath), new PrintAttributes.Builder().build());
                            return;
                        } catch (Exception e) {
                            // A failure to start printing is logged, and the method returns
                            // without showing a toast.
                            ErrorLogUtil.logError(e, new StringBuilder(" "), "ROBIN");
                            return;
                        }
                    }
                } else {
                    str = "Device not supported";
                }
                // Shows whichever message the branches above chose.
                Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public PdfOptionsListener(PdfViewAllActivity pdfViewAllActivity, int i) {
        this.activity = pdfViewAllActivity;
        this.position = i;
    }
}
