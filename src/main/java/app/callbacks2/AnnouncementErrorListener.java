package app.callbacks2;

import android.util.Log;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;

public class AnnouncementErrorListener implements v2.q_2.a_2 {
    public AnnouncementErrorListener(AnnouncementDetailActivity announcementDetailActivity) {

    }

    @Override
    public void a(v2.u_2 error) {
        Log.d("JSON_RESPONSE", "onResponse: " + error.toString());
    }
}
