/*
 * Asks for confirmation before a web page is opened from one of the first three option cards. Each
 * tap builds and shows a new dialog over the host's context, and its buttons are tied to handler
 * classes that receive the host adapter. Position 0 offers browser, in-app and cancel, position 1
 * offers browser and cancel, and position 2 goes through warning. Other positions show nothing.
 */
package app.curriculum;

import android.content.Context;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import listener.ItemClickListener;

/**
 * A simple ItemClickListener that works with the adapter SubjectAdapter
 */
public class SubjectOptionsClickListener implements ItemClickListener {
    public final SubjectAdapter host;

    public SubjectOptionsClickListener(SubjectAdapter host) {
        this.host = host;
    }

    /**
     * Builds the dialog for position 2: the neutral button opens in the browser, the positive
     * button opens in the app, and the negative button cancels. These roles differ from position
     * 0, where the browser is the positive button.
     */
    private void warning() {
        AlertDialog.Builder dialog;



        dialog = new AlertDialog.Builder(host.context);
        dialog.setTitle("You are about to open a web-page !!!");
        dialog.setMessage("Are you sure on Action ?");
        dialog.setNeutralButton("Open with Browser", new OpenInBrowserOptionListener(host));
        dialog.setNegativeButton(android.R.string.cancel, new CancelDialogListener(host));
        dialog.setPositiveButton("Open in App", new ResultsCheckerDialogListener(host));
        dialog.show();
    }

    @Override
    public void onItemClick(View v, int pos) {
        AlertDialog.Builder dialog;

        // Nothing is kept between taps; each case builds and shows its own dialog.
        switch (pos) {
            case 0:

                dialog = new AlertDialog.Builder(host.context);
                dialog.setTitle("You are about to open a web-page !!!");
                dialog.setMessage("Are you sure on Action ?");
                dialog.setPositiveButton("Open with Browser", new OpenInBrowserOptionListenerC(host));
                dialog.setNegativeButton(android.R.string.cancel, new DismissDialogListener(host));
                dialog.setNeutralButton("Open in App", new WaecSiteDialogListener(host));
                dialog.show();

                break;
            case 1:

                dialog = new AlertDialog.Builder(host.context);
                dialog.setTitle("You are about to open a web-page !!!");
                dialog.setMessage("Are you sure on Action ?");
                dialog.setPositiveButton("Open with Browser", new OpenInBrowserOptionListenerB(host));
                // This dialog has no in-app choice, only the browser and the cancel button, which
                // dismisses it.
                dialog.setNegativeButton(android.R.string.cancel, new DismissDialogListener2(host));
                dialog.show();
                break;
            case 2:
                warning();
                break;
        }
    }

}
