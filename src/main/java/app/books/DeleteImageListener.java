package app.books;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Logs that a deleted book's cover image is gone from Storage.
 */
public class DeleteImageListener implements OnSuccessListener<Void> {
    public final String tag;

    public DeleteImageListener(String tag) {
        this.tag = tag;
    }

    @Override
    public void onSuccess(Void unused) {
        Log.d(tag, "deleteBook: Image deleted from storage");
    }
}
