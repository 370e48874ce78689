/*
 * Sends one push notification per user in a snapshot through Volley. For each child it maps a
 * UserProfile and builds a PushMessage from the sender's uid and the announcement text. It wraps
 * that message with the user's token in a PushRequest, converts it to JSON through Gson and queues
 * a POST on the activity's request queue. Responses and errors are only logged.
 */
package app.callbacks2;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;
import gh.sammie.ghsyllabusapp.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import models.PushMessage;
import models.PushRequest;
import models.UserProfile;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class AnnouncementNotifier implements ValueEventListener {

    /**
     * Supplies myUid for the payload and the shared requestQueue that sends each request.
     */
    public final AnnouncementDetailActivity activity;
    public final String title;
    public final String subtitle;
    public final String message;
    public final String senderName;

    public AnnouncementNotifier(
            AnnouncementDetailActivity activity,
            String title,
            String subtitle,
            String message,
            String senderName
    ) {
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.senderName = senderName;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        for (DataSnapshot ds : snapshot.getChildren()) {
            // Each child must map to a UserProfile, because its token addresses the notification.
            final UserProfile userProfile = ds.getValue(UserProfile.class);

            PushMessage pushMessage = new PushMessage(
                    activity.myUid,
                    title + ": " + subtitle,
                    "Post Reaction !",
                    new StringBuilder().append(message).toString(),
                    "addToHisAdminNotify",
                    new StringBuilder().append(senderName).toString(),
                    Integer.valueOf(R.drawable.ic_face)
            );

            // Concatenating with "" turns a missing token into the text "null" rather than leaving
            // the field null.
            PushRequest pushRequest = new PushRequest(pushMessage, "" + userProfile.getToken());

            try {
                // Gson produces the JSON text of the request model, which is then reparsed into
                // the JSONObject that Volley needs as the body.
                JSONObject jsonObject = new JSONObject(new Gson().toJson(pushRequest));

                // Because a non-null body is given, this Volley constructor issues a POST.
                JsonObjectRequest request = new JsonObjectRequest(
                        "https://fcm.googleapis.com/fcm/send",
                        jsonObject,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object obj) {
                                // The helper logs "onResponse: " plus the response JSON, then
                                // returns a fresh builder holding only "myUid: ".
                                StringBuilder sb = JsonLogHelper.logJsonResponse(
                                        (JSONObject) obj,
                                        new StringBuilder().append("onResponse: "),
                                        "JSON_RESPONSE",
                                        "myUid: "
                                );

                                // With uid "u1" and message "hi", the builder now reads "myUid: u1
                                // :hi: ", and logToken appends the token before logging.
                                sb.append(activity.myUid).append(" :").append(message).append(": ");

                                TokenLogHelper.logToken(userProfile, sb, "JSON_RESPONSE");
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                StringBuilder sb = new StringBuilder().append("onResponse: ").append(volleyError.toString());
                                // Errors are logged under JSON_ERROR, though with the same
                                // "onResponse: " prefix as success.
                                Log.e("JSON_ERROR", sb.toString());
                            }
                        }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        // Volley reads headers from this override, so every request carries the
                        // JSON content type and the key-based Authorization header; Map.of returns
                        // an immutable map.
                        return Map.of("Content-Type", "application/json",
                                "Authorization", "Key=YOUR_FCM_SERVER_KEY");
                    }
                };

                // The request runs asynchronously, so its callbacks may fire after this loop has
                // finished.
                activity.requestQueue.add(request);
            } catch (JSONException e) {
                // Only the JSON reparse can throw here; that user is skipped and the loop moves on
                // to the next one.
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancellation is ignored, so no notifications are sent.
     */
    @Override
    public void onCancelled(DatabaseError error) {

    }
}
