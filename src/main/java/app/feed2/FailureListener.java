/*
 * A task failure callback that ignores its adapter and the exception it receives.
 */
package app.feed2;

public class FailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public FailureListener(ParticipantsAdapter participantsAdapter) {
    }

    @Override
    public void onFailure(Exception exc) {
    }
}
