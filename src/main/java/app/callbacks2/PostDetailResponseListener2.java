package app.callbacks2;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;

import org.json.JSONObject;

public class PostDetailResponseListener2 implements v2.q_2.b_2 {
    public PostDetailResponseListener2(AnnouncementDetailActivity announcementDetailActivity) {

    }

    @Override
    public void a(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        Log.d("JSON_RESPONSE", "onResponse: Post Detail " + jsonObject.toString());
    }
}
