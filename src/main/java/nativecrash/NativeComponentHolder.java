package nativecrash;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps the native crash component once it has become available; empty until then.
 */
public class NativeComponentHolder {
    public final AtomicReference<Tokenizer> availableComponent = new AtomicReference<>();
}
