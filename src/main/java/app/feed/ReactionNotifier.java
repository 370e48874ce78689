package app.feed;

import android.util.Log;

import gh.sammie.ghsyllabusapp.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks2.JsonLogHelper;
import app.callbacks2.TokenLogHelper;
import app.models.PushMessage;
import app.models.PushRequest;
import app.models.UserProfile;

public class ReactionNotifier implements y8.p_2 {

    public final RequestsAdapter owner;
    public final String senderName;
    public final String reaction;
    public final String postId;
    public final String postTitle;

    public ReactionNotifier(RequestsAdapter owner, String senderName, String reaction, String postId, String postTitle) {
        this.owner = owner;
        this.senderName = senderName;
        this.reaction = reaction;
        this.postId = postId;
        this.postTitle = postTitle;
    }

    @Override
    public void b(y8.a_2 snapshot) {
        for (y8.a_2 ds: snapshot.c()){
            final UserProfile userProfile = h9.a_2.b(ds.a.q.getValue(), UserProfile.class);
            PushMessage pushMessage = new PushMessage(
                    owner.userId,
                    senderName + ": " + reaction,
                    "Post Reaction !",
                    android.support.v4.media.a_2.a("").append(postId).toString(),
                    "addToHisAdminNotify",
                    android.support.v4.media.a_2.a("").append(postTitle).toString(),
                    R.drawable.ic_face
            );
            //prepare message and receiver token
            final String token = android.support.v4.media.a_2.a("").append(userProfile.getToken()).toString();
            PushRequest pushRequest = new PushRequest(pushMessage, token);

            final String json = new ja.h_2().d(pushRequest);

            try {
                final JSONObject jsonObject = new JSONObject(json);
                w2.i_2 jsonObjectRequest = new w2.i_2(
                        "https://fcm.googleapis.com/fcm/send", jsonObject, response -> {
                            StringBuilder builder = JsonLogHelper.logJsonResponse((JSONObject) response,
                                    android.support.v4.media.a_2.a("onResponse: "), "JSON_RESPONSE", "myUid: ")
                                    .append(owner.userId).append(" :").append(postId).append(": ");
                            TokenLogHelper.logToken(userProfile, builder, "JSON_RESPONSE");
                        }, error -> Log.e("JSON_ERROR", android.support.v4.media.a_2.a("onResponse: ").append(error.toString()).toString())){
                    @Override
                    public Map<String, String> i() {

                        return k5.n0_2.a( "Content-Type", "application/json",
                                "Authorization", "Key=YOUR_FCM_SERVER_KEY"
                        );
                    }
                };

                owner.sessionState.a(jsonObjectRequest);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(y8.b_2 error) {

    }
}
