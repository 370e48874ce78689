/*
 * Sends a post reaction push notification to each user profile returned by a database read for
 * PostDetailActivity. For every child it builds a PushMessage from the reacting user's name and
 * reaction, and wraps it with the recipient's token in a PushRequest. That request is converted to
 * JSON with Gson and queued as a Volley POST to the FCM send endpoint on the activity's request
 * queue. Both replies and errors are only logged.
 */
package app.callbacks2;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;
import gh.sammie.ghsyllabusapp.R;

import java.util.Map;

import models.PushMessage;
import models.PushRequest;
import models.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class PostReactionNotifier implements ValueEventListener {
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
    public void onDataChange(DataSnapshot dataSnapshot) {
        for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
            UserProfile userProfile = dataSnapshot1.getValue(UserProfile.class);

            // The body reads userName: reactionText, so user1 reacting Like gives user1: Like;
            // concatenation turns a null postId or postTitle into the text null.
            PushMessage pushMessage = new PushMessage(activity.myUid, userName + ": " + reactionText, "Post Reaction !", "" + postId, "addToHisNotification", "" + postTitle, R.drawable.ic_face);
            PushRequest pushRequest = new PushRequest(pushMessage, "" + userProfile.getToken());
            String postBody = new Gson().toJson(pushRequest);
            try {
                // The Gson output is parsed into a JSONObject because JsonObjectRequest needs one;
                // a parse failure is printed and skips only this recipient.
                JSONObject jsonObject = new JSONObject(postBody);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest("https://fcm.googleapis.com/fcm/send", jsonObject,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                // The reply, myUid and postId go through JsonLogHelper, and the
                                // returned builder is handed to TokenLogHelper with this
                                // recipient's profile.
                                StringBuilder logBuilder = JsonLogHelper.logJsonResponse((JSONObject) response,
                                        new StringBuilder("onResponse: "), "JSON_RESPONSE", "myUid: ")
                                        .append(activity.myUid).append(" :").append(postId).append(": ");
                                TokenLogHelper.logToken(userProfile, logBuilder, "JSON_RESPONSE");
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.e("JSON_ERROR", "onResponse: " + error.toString());
                            }
                        }
                ) {
                    @Override
                    public Map<String, String> getHeaders() {
                        return Map.of("Content-Type", "application/json", "Authorization",
                                "Key=<FCM_SERVER_KEY>");
                    }

                };

                // Volley runs the request off the main thread and delivers callbacks back on it.
                activity.requestQueue.add(jsonObjectRequest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
