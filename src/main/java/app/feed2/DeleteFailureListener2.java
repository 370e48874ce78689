/*
 * Failure callback whose handler does nothing with the exception, and whose constructor keeps no
 * reference to the adapter it receives.
 */
package app.feed2;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public class DeleteFailureListener2 implements OnFailureListener{


    public DeleteFailureListener2(AnnouncementAdapter owner) {
    }

    @Override
    public void onFailure(@NonNull Exception e) {
    }
}
