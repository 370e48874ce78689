package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;

import java.util.Map;

import org.json.JSONObject;

public class FcmNotificationRequest extends w2.i_2 {
    public FcmNotificationRequest(GroupChatActivity context, String url, JSONObject jsonObject, v2.q_2.b_2 responseListener, v2.q_2.a_2 errorListener) {
        super(url, jsonObject, responseListener, errorListener);
    }

    /**
     * Returns two name/value pairs: a JSON content type and the Authorization key for this group
     * chat request.
     */
    @Override
    public Map<String, String> i() {

        return k5.n0_2.a("Content-Type", "application/json",
                "Authorization", "Key=YOUR_FCM_SERVER_KEY");

    }
}
