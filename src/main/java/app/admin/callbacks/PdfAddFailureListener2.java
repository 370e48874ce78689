/*
 * Play services failure callback for the PDF add screen: closes the activity's progress dialog and
 * toasts the exception message, shown as "null" when absent.
 */
package app.admin.callbacks;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfAddActivity;

public class PdfAddFailureListener2 implements com.google.android.gms.tasks.OnFailureListener {
    public final PdfAddActivity activity;

    public PdfAddFailureListener2(PdfAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
