package app.feed;

import android.app.ProgressDialog;

/** Updates the progress dialog message and returns the storage task started for the given URL. */
public final class ProgressTaskFactory {

    public static e6.i_2 createTask(ProgressDialog progressDialog,
                                    String message,
                                    String imageUrl) {
        progressDialog.setMessage(message);
        return ga.c_2.c().h(imageUrl).d();
    }
}
