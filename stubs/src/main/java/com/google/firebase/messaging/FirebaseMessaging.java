// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): this device's
// registration token and the topics it holds, kept per FirebaseApp. It starts with the app, as the
// real one does with auto-init: the token is made then and handed to the app's messaging service
// (onNewToken). Messages that the FCM send endpoint stand-in (FcmSendEndpoint) takes in this
// process reach the app's service (onMessageReceived) when they name this device's token or a topic
// it holds. Tasks and the service calls run on the main looper.
package com.google.firebase.messaging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import app.heartbeat.HeartBeatInfo;
import app.topic.TopicOperationQueue;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class FirebaseMessaging {
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    private static final String TOKEN_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";

    private final FirebaseApp app;
    private final String token;
    private final Set<String> topics = new HashSet<>();
    private final TopicOperationQueue topicOperations;

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
        token = randomChars(22) + ":APA91b" + randomChars(134);
        FcmSendEndpoint.install();
        topicOperations = TopicOperationQueue.load(app.getApplicationContext().getSharedPreferences(
                "com.google.android.gms.appid", Context.MODE_PRIVATE), "topic_operation_queue", Runnable::run);
        for (String operation : topicOperations.queue) {
            if (operation.startsWith("S!")) topics.add(operation.substring(2));
            else topics.remove(operation.substring(2));
        }
        post(() -> FirebaseMessagingService.dispatch(app.getApplicationContext(), service -> service.onNewToken(token)));
    }

    public static FirebaseMessaging getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        return app.get(FirebaseMessaging.class, () -> new FirebaseMessaging(app));
    }

    public Task<String> getToken() {
        app.get(HeartBeatInfo.class).getHeartBeatCode("fire-iid");
        return Tasks.forResult(token);
    }

    public Task<Void> subscribeToTopic(String topic) {
        String name = topicName(topic);
        if (name == null) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic
                    + " does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}."));
        }
        topicOperations.add("S!" + name);
        synchronized (topics) {
            topics.add(name);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        String name = topicName(topic);
        if (name == null) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic
                    + " does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}."));
        }
        topicOperations.add("U!" + name);
        synchronized (topics) {
            topics.remove(name);
        }
        return Tasks.forResult(null);
    }

    private static String topicName(String topic) {
        if (topic != null && topic.startsWith("/topics/")) topic = topic.substring("/topics/".length());
        return topic != null && TOPIC_NAME.matcher(topic).matches() ? topic : null;
    }

    /**
     * Whether a message sent to {@code to} (a token, or "/topics/<name>") reaches this device; if it
     * does, the app's messaging service gets it.
     */
    boolean receive(String to, Map<String, String> data, RemoteMessage.Notification notification) {
        boolean addressed;
        if (to.startsWith("/topics/")) {
            synchronized (topics) {
                addressed = topics.contains(to.substring("/topics/".length()));
            }
        } else {
            addressed = to.equals(token);
        }
        if (addressed) {
            RemoteMessage message = new RemoteMessage(data, notification);
            post(() -> FirebaseMessagingService.dispatch(app.getApplicationContext(), service -> service.onMessageReceived(message)));
        }
        return addressed;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static String randomChars(int n) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) sb.append(TOKEN_CHARS.charAt(random.nextInt(TOKEN_CHARS.length())));
        return sb.toString();
    }
}
