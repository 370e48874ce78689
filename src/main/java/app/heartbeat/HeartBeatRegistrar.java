package app.heartbeat;

import android.content.Context;

import i8.e_2;
import i8.g_2;

/** Fábrica de componentes que crea el {@link HeartBeatController}. */
public final class HeartBeatRegistrar implements g_2 {

  /**
   * Holds no state, so one shared INSTANCE serves every call; each call to a builds a new
   * controller.
   */
  public static final HeartBeatRegistrar INSTANCE = new HeartBeatRegistrar();

  @Override
  public final Object a(e_2 container) {
    return new HeartBeatController(
        container.a(Context.class), container.b(CctTransportBackend.class));
  }
}
