package holders;

import java.util.concurrent.atomic.AtomicReference;

import components.ComponentSource;

/**
 * Keeps a component once it has become available; empty until then.
 */
public class DeferredComponentHolder {
    public final AtomicReference<ComponentSource> component = new AtomicReference<>();
}
