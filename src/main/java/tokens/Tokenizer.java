package tokens;

/**
 * Takes in a string once the component that needs it is available.
 */
public interface Tokenizer {
    void process(String value);
}
