package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

public class PostLikeTokenListener implements e6.f_2<Void> {
    public final PostDetailActivity activity;
    public final String postId;
    public final String text;

    public PostLikeTokenListener(PostDetailActivity activity, String postId, String text) {
        this.activity = activity;
        this.postId = postId;
        this.text = text;
    }

    @Override
    public void b(Void aVoid) {
        // A notification goes out only while isLiking is true, and the flag is reset afterwards in
        // every case, so one like triggers at most one notification.
        if (activity.isLiking) {
            String senderName = activity.myName;
            String notificationType = android.support.v4.media.a_2.a("").append(text).toString();
            String notificationSender = activity.ownerId;
            // Tokens is queried by postId, and the results go to TokenNotificationListener with
            // ownerId as the notification sender.
            y8.m_2 query = y8.i_2
                    .b()
                    .d("Tokens")
                    .h()
                    .c(postId);
            TokenNotificationListener listener = new TokenNotificationListener(
                    activity,
                    senderName,
                    notificationType,
                    postId,
                    notificationSender
            );
            query.a(new d9.n0_2(query.a, listener, query.d()));
        }
        activity.isLiking = false;
    }
}
