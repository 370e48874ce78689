package app.pdf;

import android.content.DialogInterface;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.appcompat.app.b_2;

import app.admin.callbacks.ErrorLogUtil;
import app.data.PdfStore;

import gh.sammie.ghsyllabusapp.PdfViewActivity.PdfViewAllActivity;

import java.io.File;

/**
 * Handles the long-press menu. A which of 0 asks to confirm deleting the file, and 1 sends it to
 * the print system.
 */
public final class PdfOptionsListener implements DialogInterface.OnClickListener {
    public final PdfViewAllActivity activity;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PdfViewAllActivity activity = this.activity;
        int position = this.position;
        int flag = PdfViewAllActivity.DEFAULT_FLAG;
        activity.getClass();
        if (which == 0) {
            // The position indexes PdfStore.files, so that list must hold the files in the same
            // order as the rows.
            File file = new File(PdfStore.files.get(position).getAbsolutePath());
            if (Build.VERSION.SDK_INT >= 21) {
                LayoutInflater inflater = ((LayoutInflater) new ContextThemeWrapper(activity, androidx.appcompat.app.b_2.c(activity, android.R.style.Theme_Material_Dialog_Alert)).getSystemService("layout_inflater"));

            } else {
                int themeId = androidx.appcompat.app.b_2.c(activity, 0);

                LayoutInflater inflater = ((LayoutInflater) new ContextThemeWrapper(activity, androidx.appcompat.app.b_2.c(activity, themeId)).getSystemService("layout_inflater"));

            }
            b_2.a_2 builder = new b_2.a_2(activity);
            b_2.a_2 alertDialog = builder;
            alertDialog.a.d = "Delete " + file.getName();
            alertDialog.a.f = "Won't be able to recover this file ";
            // The confirm listener also gets the position, so it removes the same row from the
            // adapter.
            DeleteFileListener listener = new DeleteFileListener(activity, file, position);
            String string = "Delete";
            alertDialog.a.g = string;
            alertDialog.a.h = listener;
            int res = android.R.string.cancel;
            b_2.a_2 alertDialog2 = builder;
            // This shared instance holds no state and only dismisses the dialog.
            DismissListener listener2 = DismissListener.instance;
            alertDialog2.b(res, listener2);
            builder.d();
        } else {
            int enabledServiceInfo=1;
            if (which == 1) {
                String str;
                // PrintManager exists only from API 19. Older devices get a toast instead.
                if (Build.VERSION.SDK_INT >= 19) {
                    PrintManager mgr = (PrintManager) activity.getSystemService("print");
                    String filePath = PdfStore.files.get(position).getAbsolutePath();
                    if (Build.VERSION.SDK_INT < 19) {
                        enabledServiceInfo = 0;
                    }
                    if (!(enabledServiceInfo != 0)) {
                        str = "Print Service is disabled";
                    } else {
                        try {
                            mgr.print("Document", new FilePrintAdapter(activity, filePath), new PrintAttributes.Builder().build());
                            return;
                        } catch (Exception e) {
                            ErrorLogUtil.log(e, new StringBuilder(" "), "ROBIN");
                            return;
                        }
                    }
                } else {
                    str = "Device not supported";
                }
                Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public PdfOptionsListener(PdfViewAllActivity pdfViewAllActivity, int i) {
        this.activity = pdfViewAllActivity;
        this.position = i;
    }
}
