/*
 * Works out a heartbeat code for a tag from two day-change checks made against a shared
 * HeartBeatStore: one under the caller's tag and one under the global "fire-global" key. The
 * constructor wraps a HeartBeatStoreProvider built from the Android context in a Lazy and keeps it
 * as heartBeatProvider. getHeartBeatCode then combines the two flags into a value from 1 to 4.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HeartBeatController implements HeartBeatInfo {

  /** Leído por {@link HeartBeatThreadFactory} al crear cada hilo. */
  public static final int INIT_MARKER;

  /**
   * Supplies the store. Because it is a Lazy, the first get() builds the store and later calls
   * return that same instance, so both checks below use one store.
   */
  public Provider<HeartBeatStore> heartBeatProvider;

  static {
    INIT_MARKER = 0;
  }

  public HeartBeatController(
      Context context,
      Set<HeartBeatConsumer> cctTransportBackend) {
    // Defers building the store, and with it the SharedPreferences lookup, until the first get().
    Lazy<HeartBeatStore> storeProvider = new Lazy<>(new HeartBeatStoreProvider(context));
    new ThreadPoolExecutor(
        0 /* corePoolSize */,
        1 /* maxPoolSize */,
        30L /*  keepAliveTime */,
        TimeUnit.SECONDS,
        new LinkedBlockingQueue<Runnable>(),
        HeartBeatThreadFactory.INSTANCE);
    heartBeatProvider = storeProvider;
  }

  @Override
  public int getHeartBeatCode(String heartBeatTag) {
    // One timestamp is used for both checks, so the tag entry and the global entry are compared
    // against the same instant.
    long now = System.currentTimeMillis();

    boolean hbTagNewDay = heartBeatProvider.get().recordIfNewDay(heartBeatTag, now);
    HeartBeatStore store = heartBeatProvider.get();
    boolean hbGlobalNewDay;
    synchronized (store) {
      hbGlobalNewDay = store.recordIfNewDay("fire-global", now);
    }

    // Example: the first call ever sees neither key, so both flags are true and the result is 4. A
    // second tag later that day finds "fire-global" already stored for today, so only hbTagNewDay
    // is true and the result is 2. Repeating that tag gives 1.
    if (hbTagNewDay && hbGlobalNewDay) {
      return 4;
    } else if (hbGlobalNewDay) {
      return 3;
    } else if (hbTagNewDay) {
      return 2;
    } else {
      return 1;
    }
  }
}
