/*
 * Dialog confirm action that deletes the signed-in user's whole Notifications node under Users. It
 * reports the outcome in a toast: a fixed message on success, or the exception's message on
 * failure.
 */
package app.chat;

import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;

public class ClearNotificationsListener implements DialogInterface.OnClickListener {
    public final NotificationsFragment fragment;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The path is keyed by the fragment's current auth uid, so removeValue() deletes every
        // child under that one user's Notifications node in a single write.
        FirebaseDatabase.getInstance().getReference("Users").child(fragment.auth.getUid()).child("Notifications").removeValue()
                .addOnSuccessListener(new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object unused) {
                        Toast.makeText(fragment.getActivity(), "All Notifications cleared", Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Concatenating with an empty string turns a null message into the text
                        // "null".
                        Toast.makeText(fragment.getActivity(), ""+e.getMessage(), Toast.LENGTH_SHORT).show();


                    }
                });

    }

    public ClearNotificationsListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }
}
