package requests;

/**
 * A server answer: how long to wait, in ms, before the next upload.
 */
public final class ServerResponseData extends ServerResponse {
    public final long nextRequestWaitMillis;

    public ServerResponseData(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}
