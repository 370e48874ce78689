/*
 * Thread factory that gives every thread it creates the fixed name
 * "heartbeat-information-executor" and leaves all other thread settings at their defaults.
 */
package app.heartbeat;

import java.util.concurrent.ThreadFactory;

public final class HeartBeatThreadFactory implements ThreadFactory {

  public static final HeartBeatThreadFactory INSTANCE = new HeartBeatThreadFactory();

  @Override
  public final Thread newThread(Runnable r) {
    int marker = HeartBeatController.INIT_MARKER;
    return new Thread(r, "heartbeat-information-executor");
  }
}
