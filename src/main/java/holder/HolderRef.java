package holder;

import java.util.concurrent.atomic.AtomicReference;

import session.Session;

/**
 * Keeps the session component once it has become available; empty until then.
 */
public class HolderRef {
    public final AtomicReference<Session> ref = new AtomicReference<>();
}
