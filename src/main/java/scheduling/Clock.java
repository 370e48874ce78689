package scheduling;

/**
 * The current time in ms.
 */
public interface Clock {
    long now();
}
