package app.callbacks2;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;
import gh.sammie.ghsyllabusapp.R;

import java.util.Map;

import models.PushMessage;
import models.PushRequest;
import models.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class PostReactionNotifier implements y8.p_2 {
    public final PostDetailActivity activity;
    public final String userName;
    public final String reactionText;
    public final String postId;
    public final String postTitle;

    public PostReactionNotifier(PostDetailActivity activity, String userName, String reactionText, String postId, String postTitle) {
        this.activity = activity;
        this.userName = userName;
        this.reactionText = reactionText;
        this.postId = postId;
        this.postTitle = postTitle;
    }

    @Override
    public void b(y8.a_2 dataSnapshot) {
        for (y8.a_2 dataSnapshot1 : dataSnapshot.c()) {
            UserProfile userProfile = h9.a_2.b(dataSnapshot1.a.q.getValue(), UserProfile.class);

            PushMessage pushMessage = new PushMessage(activity.myUid, userName + ": " + reactionText, "Post Reaction !", "" + postId, "addToHisNotification", "" + postTitle, R.drawable.ic_face);
            PushRequest pushRequest = new PushRequest(pushMessage, "" + userProfile.getToken());
            String postBody = new ja.h_2().d(pushRequest);
            try {
                JSONObject jsonObject = new JSONObject(postBody);
                w2.i_2 jsonObjectRequest = new w2.i_2("https://fcm.googleapis.com/fcm/send", jsonObject,
                        new v2.q_2.b_2() {
                            @Override
                            public void a(Object response) {
                                StringBuilder logBuilder = ResponseLogHelper.logResponse((JSONObject) response,
                                        new StringBuilder("onResponse: "), "JSON_RESPONSE", "myUid: ")
                                        .append(activity.myUid).append(" :").append(postId).append(": ");
                                ProfileLogHelper.appendAndLog(userProfile, logBuilder, "JSON_RESPONSE");
                            }
                        },
                        new v2.q_2.a_2() {
                            @Override
                            public void a(v2.u_2 error) {
                                Log.e("JSON_ERROR", "onResponse: " + error.toString());
                            }
                        }
                ) {
                    @Override
                    public Map<String, String> i() {
                        return k5.n0_2.a("Content-Type", "application/json", "Authorization",
                                "Key=<FCM_SERVER_KEY>");
                    }

                };

                activity.requestQueue.a(jsonObjectRequest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(y8.b_2 databaseError) {
    }
}
