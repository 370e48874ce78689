package app.chat;

import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;

import t5.id;
import t5.kd;
import t5.ne;

/**
 * Runs in b once the preceding task succeeds, then starts a password change for the stored user
 * with the stored password.
 */
public class PasswordUpdateTask implements e6.f_2 {
    public final ProfileFragment host;
    public final f8.s_2 user;
    public final String newPassword;

    public PasswordUpdateTask(ProfileFragment profileFragment, f8.s_2 firebaseUser, String passwordformatcheck) {
        this.host = profileFragment;
        this.user = firebaseUser;
        this.newPassword = passwordformatcheck;
    }

    @Override
    public void b(Object result) {
        f8.s_2 firebaseUser = this.user;
        String password = this.newPassword;
        com.google.android.gms.common.internal.f_2.e(password);
        FirebaseAuth auth = FirebaseAuth.getInstance(firebaseUser.W());
        com.google.android.gms.common.internal.f_2.e(password);
        kd authApi = auth.e;
        com.google.firebase.a_2 app = auth.a;
        // One callback object is passed to both c and d on the request.
        f8.s0_2 callback = f8.h_2.a(auth, 1, authApi);
        ne request = new id(password);
        request.e(app);
        request.f(firebaseUser);
        request.c(callback);
        request.d(callback);
        e6.i_2 task = authApi.a(request);
        e6.c0_2 taskImpl = (e6.c0_2) task;
        Executor executor = e6.k_2.a;
        // Both outcomes dismiss the host's progress dialog, so the dialog must be showing before
        // this task runs.
        taskImpl.i(executor, new PasswordUpdateSuccessListener(this));
        taskImpl.g(executor, new PasswordUpdateFailureListener(this));
    }
}
