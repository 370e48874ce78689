/*
 * Finishes sign-in for LoginActivity after reading the user's database record. If the record
 * exists, the user goes straight to DashBoardActivity. If it is missing, a default profile is
 * first written under Users/uid. Both paths dismiss the progress dialog, show a welcome toast with
 * the email and finish the login screen.
 */
package app.callbacks2;

import android.content.Intent;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.LoginActivity;

import java.util.HashMap;

public class LoginSuccessListener implements com.google.firebase.database.ValueEventListener {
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
    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
        // exists is false when nothing is stored at the queried location, which marks a first
        // sign-in.
        if (dataSnapshot.exists()) {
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

            // setValue writes hashMap under Users/uid but is not awaited, so the dashboard opens
            // before the write is confirmed.
            DataMapBuilder.putPairs(hashMap, "cover", "", "userType", "user").getReference("Users").child(uid).setValue(hashMap);

            loginActivity.progressDialog.dismiss();

            Toast.makeText(loginActivity, "Login success have a safe ride ... \n" + email, Toast.LENGTH_LONG).show();
            loginActivity.startActivity(new Intent(loginActivity, DashBoardActivity.class));
            // finish removes the login screen, so back from the dashboard does not return to it.
            loginActivity.finish();
        }
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
        // A cancelled read only closes the dialog, leaving the user on the login screen.
        loginActivity.progressDialog.dismiss();
    }
}
