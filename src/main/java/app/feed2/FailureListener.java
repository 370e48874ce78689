package app.feed2;

/**
 * The adapter argument is not stored, and any exception passed in is dropped.
 */
public class FailureListener implements e6.e_2 {
    public FailureListener(ParticipantsAdapter participantsAdapter) {
    }

    @Override
    public void a(Exception exc) {
    }
}
