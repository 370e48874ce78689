package tasks;

/**
 * Thrown by TaskQueue.run when an action could not get its turn.
 */
public class TaskException extends RuntimeException {
    public TaskException(String message, Throwable cause) {
        super(message, cause);
    }
}
