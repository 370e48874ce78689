package app.chat;

import android.widget.Toast;

public class PasswordUpdateSuccessListener implements e6.f_2 {
    public final PasswordUpdateTask owner;

    public PasswordUpdateSuccessListener(PasswordUpdateTask passwordUpdateTask) {
        this.owner = passwordUpdateTask;
    }

    @Override
    public void b(Object result) {
        this.owner.host.progressDialog.dismiss();
        Toast.makeText(this.owner.host.j(), "Password Updated Successfully", Toast.LENGTH_SHORT).show();
    }
}
