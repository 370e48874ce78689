package app.feed2;

import android.util.Log;

import app.callbacks2.JsonLogHelper;
import app.callbacks2.TokenLogHelper;

import gh.sammie.ghsyllabusapp.R;

import h9.CustomClassMapper;

import ja.Gson;

import java.util.HashMap;
import java.util.Map;

import ob.PushMessage;
import ob.PushRequest;
import ob.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

import w2.JsonObjectRequest;

import y8.DataSnapshot;
import y8.DatabaseError;
import y8.ValueEventListener;

public class PostReactionNotifier implements ValueEventListener {
    private final String postId;
    private final String title;
    private final String reaction;
    private final String userName;
    private final AnnouncementAdapter2 owner;

    public PostReactionNotifier(AnnouncementAdapter2 owner, String title, String reaction, String userName, String postId) {
        this.owner = owner;
        this.title = title;
        this.reaction = reaction;
        this.userName = userName;
        this.postId = postId;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Iterable<DataSnapshot> children = dataSnapshot.c();

        for (DataSnapshot snapshot : children) {
            UserProfile user = CustomClassMapper.b(snapshot.a.q.getValue(), UserProfile.class);

            PushMessage pushMessage = new PushMessage(owner.currentUid,
                    title + ": " + reaction,
                    "Post Reaction !",
                    "" + userName,
                    "addToHisAdminNotify",
                    "" + postId,
                    R.drawable.ic_face);
            PushRequest pushRequest = new PushRequest(pushMessage, "" + user.getToken());


            Gson gson = new Gson();
            String json = gson.toJson(pushRequest);
            JSONObject obj = null;

            try {
                obj = new JSONObject(json);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest("https://fcm.googleapis.com/fcm/send", obj,
                        response -> {
                            StringBuilder builder = JsonLogHelper.logResponse(response, new StringBuilder("onResponse: "), "JSON_RESPONSE", "myUid: ")
                                    .append(owner.currentUid).append(" :").append(userName).append(": ");
                            TokenLogHelper.logToken(user, builder, "JSON_RESPONSE");
                        },

                        error -> Log.e("JSON_ERROR", "onResponse: " + error.toString())) {
                    @Override
                    public Map<String, String> i() {
                        Map<String, String> params = new HashMap<>();
                        params.put("Content-Type", "application/json");
                        params.put("Authorization", "Key=<FCM_SERVER_KEY>");

                        return params;
                    }
                };

                owner.picasso.a(jsonObjectRequest);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
