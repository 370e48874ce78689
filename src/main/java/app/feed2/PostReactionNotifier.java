/*
 * Sends one push notification to each user in a snapshot when someone reacts to a post. Each child
 * is read as a UserProfile, and its token becomes the target of a PushRequest that wraps a
 * PushMessage from the current user. Gson turns the request into JSON, which is posted to the
 * Firebase Cloud Messaging send endpoint through the adapter's Volley request queue. Responses and
 * errors are only logged.
 */
package app.feed2;

import android.util.Log;

import app.callbacks2.JsonLogHelper;
import app.callbacks2.TokenLogHelper;

import gh.sammie.ghsyllabusapp.R;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import models.PushMessage;
import models.PushRequest;
import models.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class PostReactionNotifier implements ValueEventListener {
    private final String postId;
    private final String title;
    /**
     * Reaction label added to the title in the message text; a title of "Exam" with a reaction of
     * "Wow" gives "Exam: Wow".
     */
    private final String reaction;
    private final String userName;
    private final AnnouncementAdapter2 owner;

    public PostReactionNotifier(AnnouncementAdapter2 owner, String title, String reaction, String userName, String postId) {
        this.owner = owner;
        this.title = title;
        this.reaction = reaction;
        this.userName = userName;
        this.postId = postId;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Iterable<DataSnapshot> children = dataSnapshot.getChildren();

        // Each child gets its own request, so a snapshot of three users queues three posts; a JSON
        // error skips only that user.
        for (DataSnapshot snapshot : children) {
            UserProfile user = snapshot.getValue(UserProfile.class);

            PushMessage pushMessage = new PushMessage(owner.currentUid,
                    title + ": " + reaction,
                    "Post Reaction !",
                    "" + userName,
                    "addToHisAdminNotify",
                    "" + postId,
                    R.drawable.ic_face);
            // The token is concatenated into a string, so the request always carries a non-null
            // value.
            PushRequest pushRequest = new PushRequest(pushMessage, "" + user.getToken());


            Gson gson = new Gson();
            // The Gson output is parsed again into a JSONObject because JsonObjectRequest takes an
            // org.json body.
            String json = gson.toJson(pushRequest);
            JSONObject obj = null;

            try {
                obj = new JSONObject(json);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest("https://fcm.googleapis.com/fcm/send", obj,
                        response -> {
                            // The response is logged under JSON_RESPONSE with the sender id, the
                            // user name and the target user's token.
                            StringBuilder builder = JsonLogHelper.logJsonResponse(response, new StringBuilder("onResponse: "), "JSON_RESPONSE", "myUid: ")
                                    .append(owner.currentUid).append(" :").append(userName).append(": ");
                            TokenLogHelper.logToken(user, builder, "JSON_RESPONSE");
                        },

                        error -> Log.e("JSON_ERROR", "onResponse: " + error.toString())) {
                    @Override
                    public Map<String, String> getHeaders() {
                        // Each request carries a JSON content type and the server Authorization
                        // header that the FCM send endpoint expects.
                        Map<String, String> params = new HashMap<>();
                        params.put("Content-Type", "application/json");
                        params.put("Authorization", "Key=<FCM_SERVER_KEY>");

                        return params;
                    }
                };

                // Requests run asynchronously on the adapter's queue, so this method returns
                // before any response arrives.
                owner.requestQueue.add(jsonObjectRequest);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
