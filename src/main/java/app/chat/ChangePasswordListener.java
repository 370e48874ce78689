package app.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;

import app.callbacks2.TextFieldUtils;
import t5.kd;
import t5.ne;
import t5.pd;
import t5.xc;
import t5.zc;

/**
 * Handles the change-password button: validates both fields, re-authenticates with the current
 * password, then starts PasswordUpdateTask only if that succeeds.
 */
public class ChangePasswordListener implements View.OnClickListener {
    public final EditText currentPasswordField;
    public final EditText newPasswordField;
    public final ProfileFragment fragment;

    @Override
    public void onClick(View v) {
        String currentPass = TextFieldUtils.getTrimmedText(currentPasswordField);
        String newPass = TextFieldUtils.getTrimmedText(newPasswordField);

        // An empty current password stops here, so the new password is checked only after the
        // current one is filled in and the user sees one toast at a time.
        if (TextUtils.isEmpty(currentPass))
            Toast.makeText(fragment.j(), "Enter your current password...", Toast.LENGTH_SHORT).show();


        else if (newPass.length() < 6) {
            // Minimum length is 6: a 5-character password is rejected and 6 passes.
            Toast.makeText(fragment.j(), "Password length must be atleast 6 characters", Toast.LENGTH_SHORT).show();
        } else {
            // On failure, ErrorToastListener dismisses this dialog.
            fragment.progressDialog.show();
            f8.s_2 user = fragment.auth.f;
            String userId = user.Q();
            com.google.android.gms.common.internal.f_2.e(userId);
            com.google.android.gms.common.internal.f_2.e(currentPass);
            f8.f_2 credential = new f8.f_2(userId, currentPass, null, null, false);
            FirebaseAuth instance = FirebaseAuth.getInstance(user.W());
            instance.getClass();
            f8.f_2 emailAuthCredential = (f8.f_2) credential.Q();
            e6.i_2 reauthenticateTask;
            // Check if the given credential is an email password credential.
            if ("password".equals(!TextUtils.isEmpty(emailAuthCredential.r) ? "password" : "emailLink")) {
                kd authApi = instance.e;
                com.google.firebase.a_2 app = instance.a;
                String credentialId = emailAuthCredential.q;
                String credentialPassword = emailAuthCredential.r;
                com.google.android.gms.common.internal.f_2.e(credentialPassword);
                String tenantId = user.T();
                f8.s0_2 tokenListener = f8.h_2.a(instance, 1, authApi);

                ne request = new zc(credentialId, credentialPassword, tenantId);
                request.e(app);
                request.f(user);
                request.c(tokenListener);
                request.d(tokenListener);
                reauthenticateTask = authApi.a(request);
            } else {
                String emailLink = emailAuthCredential.s;
                com.google.android.gms.common.internal.f_2.e(emailLink);
                // When instance.k accepts the link, the task fails at once with status 17072 and
                // no request is sent.
                if (instance.k(emailLink)) {
                    reauthenticateTask = e6.l_2.d(pd.a(new Status(17072, null)));
                } else {
                    kd authApi = instance.e;
                    com.google.firebase.a_2 app = instance.a;
                    f8.s0_2 tokenListener = f8.h_2.a(instance, 1, authApi);
                    ne request = new xc(emailAuthCredential);
                    request.e(app);
                    request.f(user);
                    request.c(tokenListener);
                    request.d(tokenListener);
                    reauthenticateTask = authApi.a(request);
                }
            }

            PasswordUpdateTask changePasswordTask = new PasswordUpdateTask(fragment, user, newPass);
            e6.c0_2 task = (e6.c0_2) reauthenticateTask;
            task.getClass();
            Executor executor = e6.k_2.a;
            // Success and failure listeners share one executor, so the new password is only sent
            // after re-authentication succeeds.
            task.i(executor, changePasswordTask);
            task.g(executor, new ErrorToastListener(fragment));
        }

    }

    public ChangePasswordListener(ProfileFragment fragment, EditText currentPassActionField, EditText newPasswordLabel) {
        this.fragment = fragment;
        this.currentPasswordField = currentPassActionField;
        this.newPasswordField = newPasswordLabel;
    }
}
