package app.callbacks2;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;
import gh.sammie.ghsyllabusapp.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.models.PushMessage;
import app.models.PushRequest;
import app.models.UserProfile;
import y8.a_2;
import y8.b_2;
import y8.p_2;

public class AnnouncementNotifier implements p_2 {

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
    public void b(a_2 snapshot) {
        for (a_2 ds : snapshot.c()) {
            final UserProfile userProfile = h9.a_2.b(ds.a.q.getValue(), UserProfile.class);

            PushMessage pushMessage = new PushMessage(
                    activity.myUid,
                    title + ": " + subtitle,
                    "Post Reaction !",
                    new StringBuilder().append(message).toString(),
                    "addToHisAdminNotify",
                    new StringBuilder().append(senderName).toString(),
                    Integer.valueOf(R.drawable.ic_face)
            );

            PushRequest pushRequest = new PushRequest(pushMessage, "" + userProfile.getToken());

            try {
                JSONObject jsonObject = new JSONObject(new ja.h_2().d(pushRequest));

                w2.i_2 request = new w2.i_2(
                        "https://fcm.googleapis.com/fcm/send",
                        jsonObject,
                        new v2.q_2.b_2() {
                            @Override
                            public void a(Object obj) {
                                StringBuilder sb = JsonLogHelper.logJsonResponse(
                                        (JSONObject) obj,
                                        new StringBuilder().append("onResponse: "),
                                        "JSON_RESPONSE",
                                        "myUid: "
                                );

                                sb.append(activity.myUid).append(" :").append(message).append(": ");

                                TokenLogHelper.logToken(userProfile, sb, "JSON_RESPONSE");
                            }
                        },
                        new v2.q_2.a_2() {
                            @Override
                            public void a(v2.u_2 volleyError) {
                                StringBuilder sb = new StringBuilder().append("onResponse: ").append(volleyError.toString());
                                Log.e("JSON_ERROR", sb.toString());
                            }
                        }) {
                    @Override
                    public Map<String, String> i() {
                        return k5.n0_2.a("Content-Type", "application/json",
                                "Authorization", "Key=YOUR_FCM_SERVER_KEY");
                    }
                };

                activity.requestQueue.a(request);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(b_2 error) {

    }
}
