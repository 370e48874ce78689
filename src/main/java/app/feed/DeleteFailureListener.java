package app.feed;

import android.app.ProgressDialog;
import android.content.Context;

import app.common.ErrorToastHelper;

public class DeleteFailureListener implements e6.e_2 {

    public final ProgressDialog dialog;
    public final RequestsAdapter owner;

    public DeleteFailureListener(RequestsAdapter owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void a(Exception e) {

        dialog.dismiss();
        Context context = owner.context;
        ErrorToastHelper.showError(e, android.support.v4.media.a_2.a(""), context, 0);
    }
}
