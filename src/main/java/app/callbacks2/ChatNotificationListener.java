/*
 * Reacts to a Firebase read of user records by sending a chat push notification for each one. Each
 * child snapshot is mapped to a UserProfile, whose token becomes the recipient of a PushMessage
 * wrapping a NotificationData; Gson turns that into the JSON body of a Volley request to the FCM
 * send endpoint. Requests go onto the activity's shared queue q, so the activity must create it
 * first. Successful responses are logged with the sender uid, the message and the recipient token,
 * while errors are only logged.
 */
package app.callbacks2;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import models.NotificationData;
import models.PushMessage;
import models.UserProfile;
import gh.sammie.ghsyllabusapp.Activities.ChatActivity;
import gh.sammie.ghsyllabusapp.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatNotificationListener implements ValueEventListener {
    private final ChatActivity activity;
    private final String userName;
    private final String userId;
    private final String message;

    public ChatNotificationListener(ChatActivity activity, String userName, String userId, String message) {
        this.activity = activity;
        this.userName = userName;
        this.userId = userId;
        this.message = message;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // One request is sent per child, so a snapshot holding several profiles sends several
        // notifications and an empty snapshot sends none.
        for (DataSnapshot ds : snapshot.getChildren()) {
            UserProfile userProfile = ds.getValue(UserProfile.class);

            // The title joins the sender's name and id, e.g. userName "A" and userId "u1" give "A:
            // u1"; the icon's resource id travels in the payload.
            NotificationData notificationData = new NotificationData(
                    activity.myUid, userName + ": " + userId, "New Message", message + "",
                    "ChatNotification", R.drawable.ic_face);

            //prepare payload data to send
            PushMessage pushMessage = new PushMessage(notificationData, userProfile.getToken() + "");
            //convert payload to a json object
            try{
                // Gson serialises the PushMessage to a string, which is parsed again into the
                // JSONObject that Volley needs; a parse failure is only printed.
                JSONObject jsonObject = new JSONObject(new Gson().toJson(pushMessage));
                JsonObjectRequest request = new JsonObjectRequest("https://fcm.googleapis.com/fcm/send", jsonObject, new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        StringBuilder builder = JsonLogHelper.logJsonResponse((JSONObject) o, new StringBuilder("onResponse: "),
                                "JSON_RESPONSE", "myUid: ").append(activity.myUid).append(" :").append(message)
                                .append(": ");
                        TokenLogHelper.logToken(userProfile, builder, "JSON_RESPONSE");
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("JSON_ERROR", "onResponse: " + error.toString());
                    }
                }){
                    //set up headers
                    @Override
                    public Map<String, String> getHeaders() {
                        // The endpoint expects the JSON content type and the server key on every
                        // send, and a new map is built on each call.
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        headers.put("Authorization", "Key=YOUR_FCM_SERVER_KEY");
                        return headers;
                    }
                };
                //enqueue the volley request
                activity.q.add(request);
            } catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * A cancelled read is ignored, so no notification is sent and nothing is shown to the user.
     */
    @Override
    public void onCancelled(DatabaseError error) {

    }
}
