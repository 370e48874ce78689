package app.feed2;

import android.util.Log;

import gh.sammie.ghsyllabusapp.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks2.JsonLogHelper;
import app.callbacks2.TokenLogHelper;
import app.models.PushMessage;
import app.models.PushRequest;
import app.models.UserProfile;

public class PostNotificationListener implements y8.p_2 {
    public final PostsAdapter adapter;
    public final String uid;
    public final String title;
    public final String postId;
    public final String description;

    public PostNotificationListener(PostsAdapter adapter, String uid, String title, String postId, String description) {

        this.adapter = adapter;
        this.uid = uid;
        this.title = title;
        this.postId = postId;
        this.description = description;
    }

    @Override
    public void b(y8.a_2 snapshot) {
        for (y8.a_2 ds : snapshot.c()) {
            UserProfile profile = h9.a_2.b(ds.a.q.getValue(), UserProfile.class);
            PushMessage message = new PushMessage(adapter.myUid, uid + ": " + title, "Post Reaction !",
                    postId + "",
                    "addToHisNotification",
                    description + "",
                    R.drawable.ic_face);

            PushRequest pushRequest = new PushRequest(message, profile.getToken() + "");
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(new ja.h_2().d(pushRequest));
                w2.i_2 jsonObjectRequest = new w2.i_2("https://fcm.googleapis.com/fcm/send", jsonObject,
                        new v2.q_2.b_2() {
                            @Override
                            public void a(Object o) {
                                StringBuilder stringBuilder= JsonLogHelper.logJsonResponse((JSONObject) o, new StringBuilder("onResponse: "),
                                        "JSON_RESPONSE", "myUid: ") .append(adapter.myUid)
                                        .append(" :").append(postId)
                                                .append(": ");
                                                TokenLogHelper.logToken(profile, stringBuilder,
                                                        "JSON_RESPONSE");
                            }
                        },
                        new v2.q_2.a_2() {
                            @Override
                            public void a(v2.u_2 error) {
                                Log.e("JSON_ERROR", ("onResponse: " + error.toString()));
                            }
                        }) {
                    @Override
                    public Map<String, String> i() {
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        headers.put("Authorization", "Key=YOUR_FCM_SERVER_KEY");
                        return headers;
                    }
                };
                adapter.requestQueue.a(jsonObjectRequest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void a(y8.b_2 databaseError) {

    }
}
