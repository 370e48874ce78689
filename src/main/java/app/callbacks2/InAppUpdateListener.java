/*
 * Receives the result of an in-app update query for the dashboard. A failure shows a short toast.
 * A success casts the result to AppUpdateInfo and then runs two independent checks, so one result
 * can both start the update flow and show the activity's update snackbar.
 */
package app.callbacks2;

import android.content.IntentSender;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;

import java.util.ArrayList;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;

public final class InAppUpdateListener implements OnFailureListener, OnSuccessListener {
    public final DashBoardActivity activity;


    public InAppUpdateListener(DashBoardActivity dashBoardActivity, int i){
        this.activity = dashBoardActivity;
    }

    @Override
    public void onFailure(Exception exception) {
        DashBoardActivity dashBoardActivity = activity;
        ArrayList<String> arrayList = DashBoardActivity.skus;
        // A duration of 0 equals Toast.LENGTH_SHORT.
        Toast.makeText(dashBoardActivity, "In-App Request Failed", 0).show();
    }

    @Override
    public void onSuccess(Object obj)
    {
        DashBoardActivity dashBoardActivity = activity;
        AppUpdateInfo updateAvailabilityResponse = (AppUpdateInfo)obj;
        ArrayList<String> arrayList = DashBoardActivity.skus;
        int i = updateAvailabilityResponse.updateAvailability();
        // Only availability value 3 starts the flow. It runs with update type 0, and its result
        // returns to the activity under request code 10.
        if(i==3)
        {
            try {
                dashBoardActivity.reviewManager.startUpdateFlowForResult(updateAvailabilityResponse, 0, dashBoardActivity, 10);
            } catch (IntentSender.SendIntentException e) {
                // The exception is only printed, so the user sees no message.
                e.printStackTrace();
            }
        }
        // Install status 11 shows the snackbar whatever the availability branch above did.
        if(updateAvailabilityResponse.installStatus()==11)
        {
            dashBoardActivity.showUpdateSnackbar();
        }
    }
}
