/*
 * Pushes a reaction notification for every device token in a snapshot, sending each one through
 * Volley to Firebase Cloud Messaging. TokenSendListener creates it with a Tokens query keyed by
 * one uid, so in that use there is at most one child. Each child becomes a UserProfile, and its
 * token, with a PushMessage, forms a PushRequest that Gson serialises and that is queued on the
 * adapter's sessionState. Replies and errors are only logged, and no UI is touched.
 */
package app.feed;

import android.util.Log;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import gh.sammie.ghsyllabusapp.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks2.JsonLogHelper;
import app.callbacks2.TokenLogHelper;
import models.PushMessage;
import models.PushRequest;
import models.UserProfile;

public class ReactionNotifier implements ValueEventListener {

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
    public void onDataChange(DataSnapshot snapshot) {
        for (DataSnapshot ds: snapshot.getChildren()){
            final UserProfile userProfile = ds.getValue(UserProfile.class);
            // The body reads "senderName: reaction", e.g. "user1: liked"; the sender is the
            // adapter's userId, and a null postId or postTitle becomes the text "null" through
            // StringBuilder.
            PushMessage pushMessage = new PushMessage(
                    owner.userId,
                    senderName + ": " + reaction,
                    "Post Reaction !",
                    new StringBuilder("").append(postId).toString(),
                    "addToHisAdminNotify",
                    new StringBuilder("").append(postTitle).toString(),
                    R.drawable.ic_face
            );
            //prepare message and receiver token
            final String token = new StringBuilder("").append(userProfile.getToken()).toString();
            PushRequest pushRequest = new PushRequest(pushMessage, token);

            // The JSON string is reparsed into a JSONObject because JsonObjectRequest takes its
            // body in that form.
            final String json = new Gson().toJson(pushRequest);

            try {
                final JSONObject jsonObject = new JSONObject(json);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                        "https://fcm.googleapis.com/fcm/send", jsonObject, response -> {
                            // Logs the reply with the userId, the postId and the receiver's token;
                            // errors are logged too, so failures are silent to the user.
                            StringBuilder builder = JsonLogHelper.logJsonResponse((JSONObject) response,
                                    new StringBuilder("onResponse: "), "JSON_RESPONSE", "myUid: ")
                                    .append(owner.userId).append(" :").append(postId).append(": ");
                            TokenLogHelper.logToken(userProfile, builder, "JSON_RESPONSE");
                        }, error -> Log.e("JSON_ERROR", new StringBuilder("onResponse: ").append(error.toString()).toString())){
                    @Override
                    public Map<String, String> getHeaders() {

                        // A fixed header map with a JSON content type and the key-based
                        // Authorization header that the FCM send call needs.
                        return Map.of( "Content-Type", "application/json",
                                "Authorization", "Key=YOUR_FCM_SERVER_KEY"
                        );
                    }
                };

                owner.sessionState.add(jsonObjectRequest);
            }
            catch (JSONException e) {
                // On a parse failure the stack trace is printed and that child gets no request.
                e.printStackTrace();
            }
        }
    }

    /**
     * A cancelled token read sends nothing and reports nothing.
     */
    @Override
    public void onCancelled(DatabaseError error) {

    }
}
