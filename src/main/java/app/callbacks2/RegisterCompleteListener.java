/*
 * After account creation, it closes the registration progress dialog and writes a default profile
 * for the new uid under Users in the database. It then greets the user with a toast, starts the
 * dashboard, and finishes the registration screen so Back does not return to it. On failure it
 * closes the dialog and shows an error toast.
 */
package app.callbacks2;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.RegisterActivity;

import java.util.HashMap;

public class RegisterCompleteListener implements OnCompleteListener<AuthResult> {
    private final RegisterActivity activity;

    public RegisterCompleteListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            activity.aRegisterProgress.dismiss();
            FirebaseUser user = activity.aAuth.getCurrentUser();

            String email = user.getEmail();
            String uid = user.getUid();

            // Store user data in Firebase Database
            String userName = "Anonymous";
            String defaultImage = "default";
            String defaultCover = "";

            // The profile starts with name Anonymous, image "default", an empty phone, online
            // status and typingTo "noOne".
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("email", email);
            hashMap.put("uid", uid);
            hashMap.put("name", userName);
            hashMap.put("phone", "");
            hashMap.put("image", defaultImage);
            hashMap.put("onlineStatus", "online");
            hashMap.put("typingTo", "noOne");
            // DataMapBuilder.putPairs adds cover and userType "user", and its result supplies
            // getReference for the write. setValue replaces the whole Users/<uid> node, and the
            // write is not awaited before navigating away.
            DataMapBuilder.putPairs(hashMap, "cover", defaultCover, "userType", "user").getReference("Users").child(uid).setValue(hashMap);

            Toast.makeText(activity, "Registered... \n" + user.getEmail(), Toast.LENGTH_LONG).show();

            // Move to DashBoardActivity
            activity.startActivity(new Intent(activity, DashBoardActivity.class));
            activity.finish();

        } else {
            activity.aRegisterProgress.dismiss();
            Toast.makeText(activity, "Authentication failed", Toast.LENGTH_SHORT).show();
        }
    }
}
