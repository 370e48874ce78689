package components;

/**
 * A component that is loaded later and kept by a DeferredComponentHolder.
 */
public interface ComponentSource {
}
