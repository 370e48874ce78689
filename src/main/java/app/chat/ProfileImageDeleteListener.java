/*
 * Handles a successful deletion of the profile image. It shows a toast, then writes an empty
 * string under fragment.fieldKey on the current user's node in usersRef. The success and failure
 * of that database write are passed on to ImageUpdateSuccessListener and
 * ImageUpdateFailureListener, which receive this listener.
 */
package app.chat;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.HashMap;

/**
 * Implements the raw OnSuccessListener type, so the task result arrives as a plain Object and is
 * not read.
 */
public class ProfileImageDeleteListener implements OnSuccessListener {
    public final ProfileFragment fragment;

    public ProfileImageDeleteListener(final ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final Object unused) {
        // file deleted
        Toast.makeText(fragment.getContext(), "image removed", Toast.LENGTH_SHORT).show();
        Log.d("===> ProfileFragment ", "onSuccess: deleted file");

        // remove image from db
        HashMap<String, Object> map = new HashMap<>();
        map.put(fragment.fieldKey, "");

        fragment.usersRef.child(fragment.currentUser.getUid())
                .updateChildren(map)
                .addOnSuccessListener(new ImageUpdateSuccessListener(this))
                .addOnFailureListener(new ImageUpdateFailureListener(this));
    }
}
