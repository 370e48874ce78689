/*
 * When a registration task fails, closes the register screen's progress dialog and shows the
 * exception message as a short toast.
 */
package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.RegisterActivity;

import com.google.android.gms.tasks.OnFailureListener;

public class RegisterFailureListener implements OnFailureListener {
    public final RegisterActivity registerActivity;

    public RegisterFailureListener(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onFailure(Exception e) {
        registerActivity.aRegisterProgress.dismiss();
        // The "" + prefix turns a null message into the text null, so the toast still gets a
        // string.
        Toast.makeText(registerActivity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
