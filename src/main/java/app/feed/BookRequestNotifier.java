package app.feed;

import android.util.Log;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.RequestBook.AddRequestBookActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks2.JsonLogHelper;
import app.callbacks2.TokenLogHelper;
import app.models.PushMessage;
import app.models.PushRequest;
import app.models.UserProfile;

public class BookRequestNotifier implements y8.p_2 {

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

    @Override
    public void a(y8.b_2 error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, android.support.v4.media.a_2.a("").append(error.b).toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void b(y8.a_2 snapshot) {
        for (y8.a_2 ds : snapshot.c()) {
            UserProfile userProfile = h9.a_2.b(ds.a.q.getValue(), UserProfile.class);
            PushMessage pushMessage = new PushMessage(
                    activity.myUid,
                    senderName + ": " + requestType,
                    "Book Request Notification",
                    android.support.v4.media.a_2.a("").append(hisUid).toString(),
                    "BookStoreRequestUser",
                    android.support.v4.media.a_2.a("").append(hisName).toString(),
                    R.drawable.ic_book_white
            );
            //prepare message and receiver token
            final String token = android.support.v4.media.a_2.a("").append(userProfile.getToken()).toString();
            PushRequest pushRequest = new PushRequest(pushMessage, token);

            final String json = new ja.h_2().d(pushRequest);

            try {
                final JSONObject jsonObject = new JSONObject(json);
                w2.i_2 jsonObjectRequest = new w2.i_2(
                        "https://fcm.googleapis.com/fcm/send",
                        jsonObject,
                            response -> {
                                JSONObject responseObject = (JSONObject) response;
                                StringBuilder builder = JsonLogHelper.logJsonResponse(responseObject,
                                        android.support.v4.media.a_2.a("onResponse: "), "JSON_RESPONSE", "myUid: ")
                                        .append(activity.myUid).append(" :").append(hisUid).append(": ");
                                TokenLogHelper.logToken(userProfile, builder, "JSON_RESPONSE");

                                activity.progressDialog.dismiss();

                                Toast.makeText(activity, android.support.v4.media.a_2.a("Updated ").append(responseObject.toString()).toString(), Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }, error -> Log.e("JSON_ERROR", android.support.v4.media.a_2.a("onResponse: ").append(error.toString()).toString())){
                    @Override
                    public Map<String, String> i() {

                        return k5.n0_2.a( "Content-Type", "application/json",
                            "Authorization", "Key=YOUR_FCM_SERVER_KEY"
                        );
                    }
                };

                // Add the request to the queue.
                activity.contextHelper.a(jsonObjectRequest);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
