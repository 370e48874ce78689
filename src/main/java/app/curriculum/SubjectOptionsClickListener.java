package app.curriculum;

import android.content.Context;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import app.listener.ItemClickListener;

/**
 * A simple ItemClickListener that works with the adapter SubjectAdapter
 */
public class SubjectOptionsClickListener implements ItemClickListener {
    /**
     * Asks for confirmation before opening a web page. Positions 0 and 1 build their dialogs
     * inline, position 2 uses warning(), and other positions show nothing.
     */
    public final SubjectAdapter host;

    public SubjectOptionsClickListener(SubjectAdapter host) {
        this.host = host;
    }

    /**
     * Shows the same prompt as case 0, but with OpenInBrowserOptionListener, CancelDialogListener
     * and ResultsCheckerDialogListener. Each listener gets host.
     */
    private void warning() {
        AlertDialog.Builder dialog;
        LayoutInflater inflater;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            inflater = (LayoutInflater) new ContextThemeWrapper(host.context,
                    AlertDialog.resolveDialogTheme(host.context, android.R.style.Theme_Material_Dialog_Alert))
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } else {
            inflater = (LayoutInflater) new ContextThemeWrapper(host.context,
                    AlertDialog.resolveDialogTheme(host.context, AlertDialog.resolveDialogTheme(host.context, 0)))
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        // The dialog is built on host.context.
        dialog = new AlertDialog.Builder(host.context);
        AlertController.AlertParams params = dialog.P;
        params.d = "You are about to open a web-page !!!";
        params.f = "Are you sure on Action ?";
        params.k = "Open with Browser";
        params.l = new OpenInBrowserOptionListener(host);
        dialog.b(android.R.string.cancel, new CancelDialogListener(host));
        params.g = "Open in App";
        params.h = new ResultsCheckerDialogListener(host);
        dialog.d();
    }

    @Override
    public void onItemClick(View v, int pos) {
        AlertDialog.Builder dialog;
        LayoutInflater inflater;
        AlertController.AlertParams params;

        // Each case builds a new dialog and new listeners bound to host on every click.
        switch (pos) {
            case 0:
                if (Build.VERSION.SDK_INT >= 21) {
                    inflater = (LayoutInflater) new ContextThemeWrapper(host.context,
                            AlertDialog.resolveDialogTheme(host.context, android.R.style.Theme_Material_Dialog_Alert))
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                } else {
                    inflater = (LayoutInflater) new ContextThemeWrapper(host.context,
                            AlertDialog.resolveDialogTheme(host.context, AlertDialog.resolveDialogTheme(host.context, 0)))
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                }

                // Offers both "Open with Browser" and "Open in App", plus cancel through
                // DismissDialogListener.
                dialog = new AlertDialog.Builder(host.context);
                params = dialog.P;
                params.d = "You are about to open a web-page !!!";
                params.f = "Are you sure on Action ?";
                params.g = "Open with Browser";
                params.h = new OpenInBrowserOptionListenerC(host);
                dialog.b(android.R.string.cancel, new DismissDialogListener(host));
                params.k = "Open in App";
                params.l = new WaecSiteDialogListener(host);
                dialog.d();

                break;
            case 1:
                if (Build.VERSION.SDK_INT >= 21) {
                    inflater = (LayoutInflater) new ContextThemeWrapper(host.context,
                            AlertDialog.resolveDialogTheme(host.context, android.R.style.Theme_Material_Dialog_Alert))
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                } else {
                    inflater = (LayoutInflater) new ContextThemeWrapper(host.context,
                            AlertDialog.resolveDialogTheme(host.context, AlertDialog.resolveDialogTheme(host.context, 0)))
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                }

                // Unlike case 0, no "Open in App" option is set here; only the browser option and
                // cancel are offered.
                dialog = new AlertDialog.Builder(host.context);
                params = dialog.P;
                params.d = "You are about to open a web-page !!!";
                params.f = "Are you sure on Action ?";
                params.g = "Open with Browser";
                params.h = new OpenInBrowserOptionListenerB(host);
                dialog.b(android.R.string.cancel, new DismissDialogListener2(host));
                dialog.d();
                break;
            case 2:
                warning();
                break;
        }
    }

}
