package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

import java.util.Map;

import org.json.JSONObject;

public class FcmRequest extends w2.i_2 {

    public FcmRequest(
            PostDetailActivity postDetailActivity,
            String token,
            JSONObject payload,
            v2.q_2.b_2 onSuccess,
            v2.q_2.a_2 onError
    ) {
        super(token, payload, onSuccess, onError);
    }

    @Override
    public Map<String, String> i() {
        return k5.n0_2.a("Content-Type", "application/json",
                "Authorization", "Key=YOUR_FCM_SERVER_KEY");
    }
}
