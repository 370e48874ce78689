/*
 * Receives the result of a Play in-app review request for DashBoardActivity. On success it stores
 * the ReviewInfo on the activity and launches the review flow with it at once; an unsuccessful
 * request is ignored. A failure of the launched flow shows an error toast, and completion of the
 * flow triggers nothing.
 */
package app.callbacks2;

import android.util.Log;
import android.widget.Toast;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.Task;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;

/**
 * 🔁 OnCompleteListener for requesting the Play Store review flow in DashBoardActivity.
 */
public class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {

    public final DashBoardActivity activity;

    public ReviewRequestListener(DashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> request) {
        if (request.isSuccessful()) {
            // We got the ReviewInfo object
            activity.reviewInfo = request.getResult();
            Log.d("DashBoardActivity", "rateDialog: loaded");
            launchReviewFlow();
        }
    }

    private void launchReviewFlow() {
        ReviewManager playReviewManager = activity.playReviewManager;
        ReviewInfo reviewInfo = activity.reviewInfo;
        Task<Void> flow = playReviewManager.launchReviewFlow(activity, reviewInfo);

        flow.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The toast shows a fixed error text, not the exception message, and uses the
                // activity's context field.
                Toast.makeText(activity.context, "[ERROR : ] Failed rating", Toast.LENGTH_SHORT).show();
            }
        }).addOnCompleteListener(task -> {
            // The flow has finished
        });
    }
}
