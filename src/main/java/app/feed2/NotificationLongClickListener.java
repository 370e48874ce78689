/*
 * Lets a long press on a notification row delete that notification after a confirmation dialog.
 * Confirming removes Users/<signed-in uid>/Notifications/<notificationId>, then shows a toast on
 * success or an error through ToastHelper on failure. Cancelling only closes the dialog. The
 * holder supplies the adapter, whose context and FirebaseAuth are read at each use.
 */
package app.feed2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;

import helpers.ToastHelper;

public class NotificationLongClickListener implements View.OnLongClickListener {

    public final NotificationAdapter.NotificationHolder holder;
    public final String notificationId;

    public NotificationLongClickListener(NotificationAdapter.NotificationHolder holder, String notificationId) {
        this.holder = holder;
        this.notificationId = notificationId;
    }

    @Override
    public boolean onLongClick(View v) {
        // The dialog is built on the adapter context, so that context must be able to host a
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.adapter.context);
        builder.setTitle("Delete");
        builder.setMessage("Are you sure you want to delete this notification ?");
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The uid is read from FirebaseAuth when the button is pressed, not when the
                // listener is created.
                FirebaseDatabase.getInstance().getReference("Users").child(holder.adapter.firebaseAuth.getUid()).child("Notifications").child(notificationId).removeValue()
                        .addOnSuccessListener(new OnSuccessListener() {
                            @Override
                            public void onSuccess(Object result) {
                                // Removal returns no value; the cast only satisfies the raw
                                // listener type.
                                Void unused = (Void) result;
                                Toast.makeText(holder.adapter.context, "Notification Deleted", Toast.LENGTH_SHORT).show();
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                // Failure output is handled by ToastHelper with an empty builder
                                // and 0 as its last argument.
                                ToastHelper.showError(e, new StringBuilder(), holder.adapter.context, 0);
                            }
                        });
            }
        });
        // Cancel only closes the dialog; nothing is removed.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The dialog shows at once, and the delete runs only later, from the positive button.
        builder.create().show();
        // Returning true consumes the long press, so a click listener on the same view
        // does not fire after it.
        return true;
    }
}
