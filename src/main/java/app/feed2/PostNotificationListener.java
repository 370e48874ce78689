/*
 * Sends a push notification about a post to the devices of the users in a snapshot. For each user
 * profile it builds a PushMessage with the adapter's uid, the text "uid: title", the post id, the
 * description and an icon. It wraps that message in a PushRequest with the profile's device token
 * and serialises the request to JSON with Gson. The JSON is posted to the Firebase Cloud Messaging
 * send endpoint through the adapter's shared Volley queue. Responses and errors are only logged.
 */
package app.feed2;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import gh.sammie.ghsyllabusapp.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks2.JsonLogHelper;
import app.callbacks2.TokenLogHelper;
import models.PushMessage;
import models.PushRequest;
import models.UserProfile;

public class PostNotificationListener implements ValueEventListener {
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
    public void onDataChange(DataSnapshot snapshot) {
        // One request is queued per child, so a snapshot with three profiles sends three separate
        // pushes.
        for (DataSnapshot ds : snapshot.getChildren()) {
            UserProfile profile = ds.getValue(UserProfile.class);
            PushMessage message = new PushMessage(adapter.myUid, uid + ": " + title, "Post Reaction !",
                    postId + "",
                    "addToHisNotification",
                    description + "",
                    R.drawable.ic_face);

            // Appending "" turns a missing token into the text "null" rather than a null field.
            PushRequest pushRequest = new PushRequest(message, profile.getToken() + "");
            JSONObject jsonObject = null;
            try {
                // The Gson round-trip turns the PushRequest fields into the JSON body that
                // JsonObjectRequest sends; a JSONException skips only this user and the loop goes
                // on.
                jsonObject = new JSONObject(new Gson().toJson(pushRequest));
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest("https://fcm.googleapis.com/fcm/send", jsonObject,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object o) {
                                // The success log line combines the JSON response with myUid, the
                                // post id and, through TokenLogHelper, the recipient's token, so
                                // each reply can be matched to its request.
                                StringBuilder stringBuilder= JsonLogHelper.logJsonResponse((JSONObject) o, new StringBuilder("onResponse: "),
                                        "JSON_RESPONSE", "myUid: ") .append(adapter.myUid)
                                        .append(" :").append(postId)
                                                .append(": ");
                                                TokenLogHelper.logToken(profile, stringBuilder,
                                                        "JSON_RESPONSE");
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.e("JSON_ERROR", ("onResponse: " + error.toString()));
                            }
                        }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        // These headers mark the body as JSON and carry the Authorization value
                        // that the send endpoint checks.
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        headers.put("Authorization", "Key=YOUR_FCM_SERVER_KEY");
                        return headers;
                    }
                };
                // The queue is created lazily in PostsAdapter.onBindViewHolder, so this listener
                // depends on at least one row having been bound first.
                adapter.requestQueue.add(jsonObjectRequest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
