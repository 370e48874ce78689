/*
 * Handles the change-password button by validating both fields, then reauthenticating the
 * signed-in user with their email and current password. Only after that check succeeds does
 * PasswordUpdateTask receive the new password. If the check fails, ErrorToastListener closes the
 * fragment's progress dialog and shows the error.
 */
package app.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseUser;

import app.callbacks2.TextFieldUtils;

public class ChangePasswordListener implements View.OnClickListener {
    public final EditText currentPasswordField;
    public final EditText newPasswordField;
    public final ProfileFragment fragment;

    @Override
    public void onClick(View v) {
        String currentPass = TextFieldUtils.getTrimmedText(currentPasswordField);
        String newPass = TextFieldUtils.getTrimmedText(newPasswordField);

        // The checks run in order, so an empty current password is reported before length; a new
        // password under 6 characters after trimming is rejected, for example " abc12 " trims to
        // 5.
        if (TextUtils.isEmpty(currentPass))
            Toast.makeText(fragment.getActivity(), "Enter your current password...", Toast.LENGTH_SHORT).show();


        else if (newPass.length() < 6) {
            Toast.makeText(fragment.getActivity(), "Password length must be atleast 6 characters", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is shown before the asynchronous work starts, and ErrorToastListener
            // dismisses it on failure.
            fragment.progressDialog.show();
            // This assumes someone is signed in with an email; getCurrentUser() returns null when
            // nobody is signed in.
            FirebaseUser user = fragment.auth.getCurrentUser();
            String userId = user.getEmail();
            Task<Void> reauthenticateTask = user.reauthenticate(EmailAuthProvider.getCredential(userId, currentPass));

            // The update is chained as the success listener of the reauthentication, so it runs
            // only once the current password has been verified.
            PasswordUpdateTask changePasswordTask = new PasswordUpdateTask(fragment, user, newPass);
            reauthenticateTask.addOnSuccessListener(changePasswordTask);
            reauthenticateTask.addOnFailureListener(new ErrorToastListener(fragment));
        }

    }

    public ChangePasswordListener(ProfileFragment fragment, EditText currentPassActionField, EditText newPasswordLabel) {
        this.fragment = fragment;
        this.currentPasswordField = currentPassActionField;
        this.newPasswordField = newPasswordLabel;
    }
}
