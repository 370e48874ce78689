/*
 * Unchecked NullPointerException subtype with only a no-argument constructor and no message.
 */
package app.version;

public class NullValueException extends NullPointerException {

    public NullValueException() {
    }

}
