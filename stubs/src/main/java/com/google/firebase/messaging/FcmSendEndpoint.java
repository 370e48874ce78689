// Stand-in for FCM's send endpoint, https://fcm.googleapis.com/fcm/send (the legacy HTTP API that
// the app posts JSON to through Volley), which can't be reached here. Once installed, an HTTPS
// connection to that address is answered in this process: the post's "data" (and "notification")
// go to this device's messaging (FirebaseMessaging.receive) when "to" names its token or
// "/topics/<name>" for a topic it holds, and the reply has the endpoint's JSON form. Nothing is sent
// out; HTTPS connections to any other address are left to the JVM's own handler.
package com.google.firebase.messaging;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class FcmSendEndpoint {
    static final String HOST = "fcm.googleapis.com";
    static final String PATH = "/fcm/send";

    private static final AtomicLong messageIds = new AtomicLong(System.currentTimeMillis());
    private static boolean installed;
    /** A URL that carries the JVM's own https handler, to open every other https address with. */
    private static URL jvmHttps;

    private FcmSendEndpoint() {
    }

    /** Routes https connections to the endpoint here; once per JVM (URL allows one factory). */
    static synchronized void install() {
        if (installed) return;
        installed = true;
        try {
            jvmHttps = new URL("https://" + HOST + "/");
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new Handler() : null);
        } catch (MalformedURLException | Error e) {
            Log.w("FirebaseMessaging", "FCM send endpoint stand-in not installed: " + e);
        }
    }

    /** A post to the endpoint, answered by this copy. */
    static URLConnection open(URL url) {
        return new SendConnection(url);
    }

    private static final class Handler extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            if (isEndpoint(url)) return forCaller(url);
            return new URL(jvmHttps, url.toExternalForm()).openConnection();
        }

        @Override
        protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
            if (isEndpoint(url)) return forCaller(url);
            return new URL(jvmHttps, url.toExternalForm()).openConnection(proxy);
        }

        /**
         * A post answered by the caller's own copy of this class: each Robolectric sandbox loads the
         * app and this stand-in anew (the thread's context class loader), while the JVM keeps the
         * handler of the first one.
         */
        private static URLConnection forCaller(URL url) throws IOException {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            try {
                Class<?> own = loader == null ? FcmSendEndpoint.class : Class.forName(FcmSendEndpoint.class.getName(), true, loader);
                if (own == FcmSendEndpoint.class) return new SendConnection(url);
                Method open = own.getDeclaredMethod("open", URL.class);
                open.setAccessible(true);
                return (URLConnection) open.invoke(null, url);
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        }

        private static boolean isEndpoint(URL url) {
            return HOST.equalsIgnoreCase(url.getHost()) && PATH.equals(url.getPath());
        }
    }

    /** One post to the endpoint: the request body is collected, then answered when read. */
    private static final class SendConnection extends HttpURLConnection {
        private final ByteArrayOutputStream requestBody = new ByteArrayOutputStream();
        private byte[] responseBody;
        private String contentType;

        SendConnection(URL url) {
            super(url);
        }

        @Override
        public void connect() {
            connected = true;
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean usingProxy() {
            return false;
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            if (!doOutput) throw new IOException("cannot write to a URLConnection if doOutput=false - call setDoOutput(true)");
            connect();
            return requestBody;
        }

        @Override
        public int getResponseCode() {
            answer();
            return responseCode;
        }

        @Override
        public String getResponseMessage() {
            answer();
            return responseMessage;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            answer();
            if (responseCode >= 400) throw new IOException("Server returned HTTP response code: " + responseCode + " for URL: " + url);
            return new ByteArrayInputStream(responseBody);
        }

        @Override
        public InputStream getErrorStream() {
            return responseBody != null && responseCode >= 400 ? new ByteArrayInputStream(responseBody) : null;
        }

        @Override
        public int getContentLength() {
            answer();
            return responseBody.length;
        }

        @Override
        public String getContentType() {
            answer();
            return contentType;
        }

        @Override
        public Map<String, List<String>> getHeaderFields() {
            answer();
            Map<String, List<String>> fields = new HashMap<>();
            fields.put("Content-Type", Collections.singletonList(contentType));
            return fields;
        }

        private synchronized void answer() {
            if (responseBody != null) return;
            connect();
            if (!"POST".equals(method)) {
                reply(405, "Method Not Allowed", "text/plain; charset=UTF-8", "Method Not Allowed");
                return;
            }
            JSONObject post;
            try {
                post = new JSONObject(requestBody.toString(StandardCharsets.UTF_8));
            } catch (JSONException e) {
                reply(400, "Bad Request", "text/plain; charset=UTF-8", "JSON_PARSING_ERROR: " + e.getMessage());
                return;
            }
            String to = post.optString("to", "");
            if (to.isEmpty()) {
                reply(400, "Bad Request", "text/plain; charset=UTF-8", "Missing \"to\" field.");
                return;
            }
            Map<String, String> data = new HashMap<>();
            JSONObject dataJson = post.optJSONObject("data");
            if (dataJson != null) {
                for (Iterator<String> keys = dataJson.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    data.put(key, String.valueOf(dataJson.opt(key)));
                }
            }
            JSONObject notificationJson = post.optJSONObject("notification");
            RemoteMessage.Notification notification = notificationJson == null ? null
                    : new RemoteMessage.Notification(notificationJson.optString("title", null), notificationJson.optString("body", null));

            long messageId = messageIds.incrementAndGet();
            boolean topic = to.startsWith("/topics/");
            boolean delivered = FirebaseMessaging.getInstance().receive(to, data, notification);
            try {
                JSONObject reply = new JSONObject();
                if (topic) {
                    reply.put("message_id", messageId);
                } else {
                    reply.put("multicast_id", messageId);
                    reply.put("success", delivered ? 1 : 0);
                    reply.put("failure", delivered ? 0 : 1);
                    reply.put("canonical_ids", 0);
                    JSONObject result = new JSONObject();
                    if (delivered) result.put("message_id", "0:" + messageId);
                    else result.put("error", "NotRegistered");
                    reply.put("results", new JSONArray().put(result));
                }
                reply(200, "OK", "application/json; charset=UTF-8", reply.toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        private void reply(int code, String message, String type, String body) {
            responseCode = code;
            responseMessage = message;
            contentType = type;
            responseBody = body.getBytes(StandardCharsets.UTF_8);
        }
    }
}
