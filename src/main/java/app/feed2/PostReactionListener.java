/*
 * After a reaction is stored, turns it into an FCM push for the post's author. The token read is
 * asynchronous, but the notifying flag is cleared at once, so only a save made while the flag is
 * set leads to a push. sendPush serialises a PushRequest with Gson, wraps it as a JSONObject and
 * queues a Volley POST on the adapter's shared request queue. The reply is only logged.
 */
package app.feed2;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import gh.sammie.ghsyllabusapp.R;

import java.util.HashMap;
import java.util.Map;

import models.PushMessage;
import models.PushRequest;
import models.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs once a forum reaction is saved under the author's Notifications. While the adapter is
 * notifying, the author's token is read from Tokens and a push of type addToHisNotification goes
 * to it ("<my name>: <text>", "Post Reaction !"); the flag is cleared either way.
 */
public class PostReactionListener implements OnSuccessListener<Void> {
    public final PostAdapter adapter;
    public final String hisUid;
    public final String notification;
    public final String postId;

    public PostReactionListener(PostAdapter adapter, String hisUid, String notification, String postId) {
        this.adapter = adapter;
        this.hisUid = hisUid;
        this.notification = notification;
        this.postId = postId;
    }

    @Override
    public void onSuccess(Void aVoid) {
        if (adapter.notifying) {
            // Keys under Tokens are user ids, so this matches at most the author's one entry.
            FirebaseDatabase.getInstance().getReference("Tokens").orderByKey().equalTo(hisUid)
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            for (DataSnapshot ds : snapshot.getChildren()) {
                                // Each matched entry is read as a UserProfile to get its token.
                                sendPush(ds.getValue(UserProfile.class));
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                        }
                    });
        }
        // Cleared right after the read is started, not when it finishes, so a second save arriving
        // before the callback already sees false.
        adapter.notifying = false;
    }

    public final void sendPush(UserProfile userProfile) {
        // The body joins the sender's userName and the reaction text with a colon and a space.
        PushMessage pushMessage = new PushMessage(adapter.currentUid, adapter.userName + ": " + notification,
                "Post Reaction !", hisUid, "addToHisNotification", postId, R.drawable.ic_face);
        // Concatenating with an empty string sends the text null when the profile has no token.
        PushRequest pushRequest = new PushRequest(pushMessage, "" + userProfile.getToken());
        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(pushRequest));
            // With a non-null body, Volley sends this as a POST.
            JsonObjectRequest request = new JsonObjectRequest("https://fcm.googleapis.com/fcm/send", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("JSON_RESPONSE", "onResponse: " + response.toString());
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("JSON_ERROR", "onResponse: " + error.toString());
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json");
                    headers.put("Authorization", "Key=YOUR_FCM_SERVER_KEY");
                    return headers;
                }
            };
            // Queued on the adapter's shared RequestQueue; success and failure are only logged.
            adapter.requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
