/*
 * Component factory that builds a HeartBeatController from the container's Android Context and its
 * set of HeartBeatConsumer instances.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** Fábrica de componentes que crea el {@link HeartBeatController}. */
public final class HeartBeatRegistrar implements ComponentFactory<HeartBeatInfo> {

  /**
   * Holds no state, so one shared instance serves every create call.
   */
  public static final HeartBeatRegistrar INSTANCE = new HeartBeatRegistrar();

  @Override
  public final HeartBeatInfo create(ComponentContainer container) {
    return new HeartBeatController(
        container.get(Context.class), container.setOf(HeartBeatConsumer.class));
  }
}
