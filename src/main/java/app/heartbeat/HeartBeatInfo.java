package app.heartbeat;

/**
 * Tells, for an SDK tag, whether today's heartbeat is new: 1 none, 2 the tag's, 3 the global one,
 * 4 both.
 */
public interface HeartBeatInfo {
    int getHeartBeatCode(String heartBeatTag);
}
