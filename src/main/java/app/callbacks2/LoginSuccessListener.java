package app.callbacks2;

import android.content.Intent;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.LoginActivity;

import java.util.HashMap;

public class LoginSuccessListener implements y8.p_2 {
    public final LoginActivity loginActivity;
    public final String email;
    public final String uid;
    public final String image;

    public LoginSuccessListener(LoginActivity loginActivity, String email, String uid, String image) {
        this.loginActivity = loginActivity;
        this.email = email;
        this.uid = uid;
        this.image = image;
    }

    @Override
    public void b(y8.a_2 dataSnapshot) {
        if (dataSnapshot.b()) {
            loginActivity.progressDialog.dismiss();

            Toast.makeText(loginActivity, "Login success welcome back... \n" + email, Toast.LENGTH_LONG).show();
            loginActivity.startActivity(new Intent(loginActivity, DashBoardActivity.class));
            loginActivity.finish();
        } else {
            HashMap<Object, String> hashMap = new HashMap<>();
            hashMap.put("email", email);
            hashMap.put("uid", uid);
            hashMap.put("name", "Anonymous");
            hashMap.put("phone", "");
            hashMap.put("image", image);
            hashMap.put("onlineStatus", "online");
            hashMap.put("typingTo", "noOne");

            MapEntryHelper.putEntries(hashMap, "cover", "", "userType", "user").d("Users").l(uid).p(hashMap);

            loginActivity.progressDialog.dismiss();

            Toast.makeText(loginActivity, "Login success have a safe ride ... \n" + email, Toast.LENGTH_LONG).show();
            loginActivity.startActivity(new Intent(loginActivity, DashBoardActivity.class));
            loginActivity.finish();
        }
    }

    @Override
    public void a(y8.b_2 databaseError) {
        loginActivity.progressDialog.dismiss();
    }
}
