package app.callbacks;

import java.net.URL;

import jsonencoding.JsonDataEncoder;

/**
 * Sends batches of events as gzipped JSON to the log server (DispatchCallback, kind 0).
 */
public class CctTransportBackend {
    public final int readTimeout;
    public final JsonDataEncoder dataEncoder;

    public CctTransportBackend(int readTimeout, JsonDataEncoder dataEncoder) {
        this.readTimeout = readTimeout;
        this.dataEncoder = dataEncoder;
    }

    /** Posts the request once; redirects come back as the response's redirectUrl. */
    public HttpResponse send(HttpRequest request) {
        return (HttpResponse) new DispatchCallback(this).handle(request);
    }

    /** Where to post, with which API key (may be null), and the body to encode. */
    public static final class HttpRequest {
        public final URL url;
        public final String apiKey;
        public final Object requestBody;

        public HttpRequest(URL url, Object requestBody, String apiKey) {
            this.url = url;
            this.requestBody = requestBody;
            this.apiKey = apiKey;
        }
    }

    /** The status code, the Location of a redirect, and how long to wait before the next batch. */
    public static final class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestWaitMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestWaitMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestWaitMillis = nextRequestWaitMillis;
        }
    }
}
