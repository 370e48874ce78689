/*
 * Checks the dashboard's Play review and in-app update handling. The first test only opens the
 * dashboard and expects review info, no toast and no update message. The second test replaces the
 * dashboard's reviewManager with a wrapper that counts completeUpdate calls. It then feeds a
 * downloaded install state to AppUpdateStateListener and clicks the RESTART action of the message
 * that appears. The wrapper forwards getAppUpdateInfo and completeUpdate to the manager it
 * replaces.
 */
package gh.sammie.ghsyllabusapp.settings;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.settings.RemoveAdsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.callbacks2.AppUpdateStateListener;
import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;

/** Issue 14: the dashboard's review request and in-app update check, against the Play Core stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ReviewUpdateTest {

    @Test
    public void dashboardAsksForReviewAndChecksForUpdateWithoutError() {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        // the review flow was granted and launched
        assertNotNull(dashboard.reviewInfo);
        // no "[ERROR : ] Failed rating", no "In-App Request Failed", and no update to offer
        assertNull(ShadowToast.getLatestToast());
        assertFalse(shows(dashboard.getWindow().getDecorView(), "An update has just been downloaded."));
    }

    @Test
    public void downloadedUpdateOffersRestartThatCompletesIt() {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        int[] completed = {0};
        // Keeps the dashboard's current manager so the replacement can delegate to it.
        AppUpdateManager standIn = dashboard.reviewManager;
        dashboard.reviewManager = new AppUpdateManager() {
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                return standIn.getAppUpdateInfo();
            }

            public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
                // Starting a flow reports false and registerListener does nothing, so only the
                // test drives install states.
                return false;
            }

            public void registerListener(InstallStateUpdatedListener listener) {
            }

            public Task<Void> completeUpdate() {
                // Counts calls, so the test can check that the restart action completes the update
                // exactly once.
                completed[0]++;
                return standIn.completeUpdate();
            }
        };
        // Play reports the flexible update downloaded (install status 11).
        new AppUpdateStateListener(dashboard).onStateUpdate(new InstallState() {
            public int installStatus() {
                return 11;
            }
        });
        View decor = dashboard.getWindow().getDecorView();
        assertTrue(shows(decor, "An update has just been downloaded."));
        restartButton(decor).performClick();
        assertEquals(1, completed[0]);
        // The message is gone from the window after the click, so the restart action also
        // dismisses it.
        assertFalse(shows(decor, "An update has just been downloaded."));
    }

    /**
     * Searches depth first for a Button whose text is exactly RESTART. It returns null when there
     * is none, and the caller's click then throws NullPointerException.
     */
    private static Button restartButton(View view) {
        if (view instanceof Button && "RESTART".contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = restartButton(((ViewGroup) view).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }
}
