package app.feed2;

/**
 * The view holder argument is not stored, and the error callback does nothing.
 */
public class DefaultResultCallback extends z3.b_2 {
    public DefaultResultCallback(AdPostsAdapter.PostViewHolder postViewHolder) {
    }

    @Override
    public void c(z3.k_2 adError) {
    }
}
