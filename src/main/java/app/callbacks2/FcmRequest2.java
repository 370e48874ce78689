package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;

import java.util.Map;

import org.json.JSONObject;

public class FcmRequest2 extends w2.i_2 {
    public FcmRequest2(AnnouncementDetailActivity announcementDetailActivity, String fcmApi, JSONObject jsonObject, v2.q_2.b_2 responseListener, v2.q_2.a_2 errorListener) {

        super(fcmApi, jsonObject, responseListener, errorListener);
    }

    @Override
    public Map<String, String> i() {
        return k5.n0_2.a("Content-Type", "application/json", "Authorization",
                "Key=<FCM_SERVER_KEY>");
    }
}
