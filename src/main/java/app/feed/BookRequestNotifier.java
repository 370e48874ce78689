/*
 * Sends a book-request push notification for each device token found in a Firebase snapshot,
 * posting it through Volley to Firebase Cloud Messaging. RequestStatusListener creates it with a
 * Tokens query keyed by the receiver's uid, so in that use the loop sees at most one child. Each
 * child is read as a UserProfile, and its token is combined with a PushMessage into a PushRequest,
 * serialised by Gson and queued on the activity's contextHelper. The activity's progressDialog is
 * shared with the caller and is dismissed when a reply, an error or a cancelled read arrives.
 */
package app.feed;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.RequestBook.AddRequestBookActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks2.JsonLogHelper;
import app.callbacks2.TokenLogHelper;
import models.PushMessage;
import models.PushRequest;
import models.UserProfile;

public class BookRequestNotifier implements ValueEventListener {

    /**
     * The activity supplies myUid, the progress dialog and the request queue, and it is finished
     * after a successful send.
     */
    public final AddRequestBookActivity activity;
    public final String senderName;
    public final String requestType;
    public final String hisUid;
    public final String hisName;

    public BookRequestNotifier(AddRequestBookActivity activity, String senderName, String requestType, String hisUid, String hisName) {

        this.activity = activity;
        this.senderName = senderName;
        this.requestType = requestType;
        this.hisUid = hisUid;
        this.hisName = hisName;
    }

    /**
     * A failed or refused Tokens read still dismisses the dialog so the screen is not left
     * blocked, and it shows the database message.
     */
    @Override
    public void onCancelled(DatabaseError error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, new StringBuilder("").append(error.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        for (DataSnapshot ds : snapshot.getChildren()) {
            UserProfile userProfile = ds.getValue(UserProfile.class);
            // The body reads "senderName: requestType", e.g. "Maths: Add to Book Store request
            // status"; appending to an empty StringBuilder turns a null hisUid or hisName into the
            // text "null" instead of throwing.
            PushMessage pushMessage = new PushMessage(
                    activity.myUid,
                    senderName + ": " + requestType,
                    "Book Request Notification",
                    new StringBuilder("").append(hisUid).toString(),
                    "BookStoreRequestUser",
                    new StringBuilder("").append(hisName).toString(),
                    R.drawable.ic_book_white
            );
            //prepare message and receiver token
            final String token = new StringBuilder("").append(userProfile.getToken()).toString();
            PushRequest pushRequest = new PushRequest(pushMessage, token);

            // Gson serialises the request object, and the string is then reparsed into a
            // JSONObject because JsonObjectRequest takes its body in that form.
            final String json = new Gson().toJson(pushRequest);

            try {
                final JSONObject jsonObject = new JSONObject(json);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                        "https://fcm.googleapis.com/fcm/send",
                        jsonObject,
                            response -> {
                                // Success logs the reply and the receiver's token, dismisses the
                                // dialog, shows the raw reply and finishes the activity; with
                                // several children, the first reply to arrive closes the screen.
                                JSONObject responseObject = (JSONObject) response;
                                StringBuilder builder = JsonLogHelper.logJsonResponse(responseObject,
                                        new StringBuilder("onResponse: "), "JSON_RESPONSE", "myUid: ")
                                        .append(activity.myUid).append(" :").append(hisUid).append(": ");
                                TokenLogHelper.logToken(userProfile, builder, "JSON_RESPONSE");

                                activity.progressDialog.dismiss();

                                Toast.makeText(activity, new StringBuilder("Updated ").append(responseObject.toString()).toString(), Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }, error -> {
                                // On a network or HTTP error the activity stays open, so the user
                                // is still on the form after the dialog closes.
                                Log.e("JSON_ERROR", new StringBuilder("onResponse: ").append(error.toString()).toString());
                                activity.progressDialog.dismiss();
                                Toast.makeText(activity, new StringBuilder("").append(error.toString()).toString(), Toast.LENGTH_SHORT).show();
                            }){
                    @Override
                    public Map<String, String> getHeaders() {

                        // Map.of gives a fixed header map: a JSON content type plus the key-based
                        // Authorization header that the FCM send call needs.
                        return Map.of( "Content-Type", "application/json",
                            "Authorization", "Key=YOUR_FCM_SERVER_KEY"
                        );
                    }
                };

                // Add the request to the queue.
                activity.contextHelper.add(jsonObjectRequest);

            } catch (JSONException e) {
                // A JSON parse failure only prints the stack trace, and no request is queued for
                // that child.
                e.printStackTrace();
            }
        }
    }
}
