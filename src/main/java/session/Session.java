package session;

/**
 * A session component, kept by a HolderRef once it is available.
 */
public interface Session {
}
