package app.chat;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Confirm action: calls o() on Users/<auth.d()>/Notifications. Success toasts a confirmation;
 * failure toasts the exception message.
 */
public class ClearNotificationsListener implements DialogInterface.OnClickListener {
    public final NotificationsFragment fragment;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        y8.i_2.b().d("Users").l(fragment.auth.d()).l("Notifications").o()
                .h(new e6.f_2() {
                    @Override
                    public void b(Object unused) {
                        Toast.makeText(fragment.j(), "All Notifications cleared", Toast.LENGTH_SHORT).show();
                    }
                })
                .f(new e6.e_2() {
                    @Override
                    public void a(Exception e) {
                        Toast.makeText(fragment.j(), ""+e.getMessage(), Toast.LENGTH_SHORT).show();


                    }
                });

    }

    public ClearNotificationsListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }
}
