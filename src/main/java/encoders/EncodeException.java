package encoders;

/**
 * A value could not be encoded.
 */
public class EncodeException extends RuntimeException {
    public EncodeException(String message) {
        super(message);
    }
}
