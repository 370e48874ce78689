package app.feed;

import android.app.ProgressDialog;

import app.callbacks2.FirebaseQueryHelper;

public class DeleteSuccessListener implements e6.f_2 {

    public final RequestsAdapter owner;
    public final String requestId;
    public final ProgressDialog dialog;

    public DeleteSuccessListener(RequestsAdapter owner, String requestId, ProgressDialog dialog) {
        this.owner = owner;
        this.requestId = requestId;
        this.dialog = dialog;
    }

    @Override
    public void b(Object aVoid) {
        y8.m_2 fQuery = FirebaseQueryHelper.buildQuery("BookRequests", "pId").c(requestId);

        fQuery.b(new DeleteRecordListener(this));
    }
}
