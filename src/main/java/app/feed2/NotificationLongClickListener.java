package app.feed2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import app.errors.ErrorReporter;

/**
 * Long press on a notification asks for confirmation, then removes that notification entry for the
 * current user.
 */
public class NotificationLongClickListener implements View.OnLongClickListener {

    public final NotificationAdapter.NotificationHolder holder;
    public final String notificationId;

    public NotificationLongClickListener(NotificationAdapter.NotificationHolder holder, String notificationId) {
        this.holder = holder;
        this.notificationId = notificationId;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.adapter.context);
        builder.setTitle("Delete");
        builder.setMessage("Are you sure you want to delete this notification ?");
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removes Users/<auth.d()>/Notifications/<notificationId>. Success shows a toast,
                // and a failure goes to ErrorReporter.
                y8.i_2.b().d("Users").l(holder.adapter.auth.d()).l("Notifications").l(notificationId).o()
                        .h(new e6.f_2() {
                            @Override
                            public void b(Object result) {
                                Void unused = (Void) result;
                                Toast.makeText(holder.adapter.context, "Notification Deleted", Toast.LENGTH_SHORT).show();
                            }
                        }).f(new e6.e_2() {
                            @Override
                            public void a(Exception e) {
                                ErrorReporter.show(e, new StringBuilder(), holder.adapter.context, 0);
                            }
                        });
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        // Returning false leaves the long press unconsumed, so a click listener on the same view
        // can still fire after it.
        return false;
    }
}
