package app.feed2;

/**
 * The adapter argument is ignored; failures reach this listener and go nowhere.
 */
public class WriteFailureListener implements e6.e_2 {
    public WriteFailureListener(PostAdapter postAdapter) {
    }

    @Override
    public void a(Exception exc) {
    }
}
