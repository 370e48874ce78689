package app.feed;

public class NoOpFailureListener implements e6.e_2 {

    public NoOpFailureListener(RequestsAdapter owner) {
    }

    @Override
    public void a(Exception e) {

    }
}
