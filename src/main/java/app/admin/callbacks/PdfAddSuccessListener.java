/*
 * Finishes adding a book after the database write succeeds: it closes the progress dialog, sends a
 * push message to the POST_BOOK_ADD topic through FCM, toasts success and empties the form fields.
 * The push is a JSON body holding a "to" topic and a "data" object, posted with PdfAddPushRequest
 * on the application's request queue, whose responses go to PdfAddJsonListener and
 * PdfAddErrorListener.
 */
package app.admin.callbacks;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfAddActivity;

import app.callbacks2.ErrorToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PdfAddSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final PdfAddActivity activity;
    public final long timestamp;

    @Override
    public void onSuccess(Object result) {
        Void aVoid = (Void) result;
        activity.progressDialog.dismiss();
        Log.d(" ADD_PDF_TAG", "onSuccess: Successfully uploaded");
        PdfAddActivity pdfAddActivity = activity;
        // The timestamp the book was saved under becomes the notification's post id, written as
        // decimal text.
        String pId = new StringBuilder("").append(timestamp).toString();
        // With the title "Algebra", the description becomes "Algebra\nCheck it out !".
        String notificationDescription = new StringBuilder("").append(activity.title).append("\nCheck it out !").toString();
        pdfAddActivity.getClass();
        JSONObject send = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            data.put("notificationType", "BookStoreNotification");
            // The sender field carries the signed-in user's uid.
            data.put("sender", pdfAddActivity.auth.getCurrentUser().getUid());
            data.put("pId", pId);
            data.put("pTitle", "New item added to Book Store");
            data.put("pDescription", notificationDescription);
            send.put("to", "/topics/POST_BOOK_ADD");
            send.put("data", data);
        } catch (JSONException e) {
            Application application = pdfAddActivity.getApplication();
            ErrorToastHelper.showError(e, new StringBuilder(""), application, 0);
        }
        PdfAddPushRequest pushRequest = new PdfAddPushRequest(pdfAddActivity, "https://fcm.googleapis.com/fcm/send", send, new PdfAddJsonListener(pdfAddActivity), new PdfAddErrorListener(pdfAddActivity));
        gh.sammie.ghsyllabusapp.App.MyApplication.requestQueue(pdfAddActivity).add(pushRequest);
        Toast.makeText(activity, "Successfully uploaded", Toast.LENGTH_SHORT).show();
        activity.titleInput.setText("");
        activity.descriptionInput.setText("");
        activity.priceInput.setText("");
        activity.categoryView.setText("");
    }

    public PdfAddSuccessListener(PdfAddActivity activity, long timestamp) {
        this.activity = activity;
        this.timestamp = timestamp;
    }
}
