/*
 * Handles a failed storage image delete by dismissing the shared progress dialog and passing the
 * exception to ToastHelper with the adapter's context; the database record is not touched on this
 * path.
 */
package app.feed;

import android.app.ProgressDialog;
import android.content.Context;

import helpers.ToastHelper;
import com.google.android.gms.tasks.OnFailureListener;

public class DeleteFailureListener implements OnFailureListener {

    public final ProgressDialog dialog;
    public final RequestsAdapter owner;

    public DeleteFailureListener(RequestsAdapter owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Exception e) {

        dialog.dismiss();
        Context context = owner.context;
        ToastHelper.showError(e, new StringBuilder(""), context, 0);
    }
}
