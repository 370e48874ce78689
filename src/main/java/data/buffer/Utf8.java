package data.buffer;

/**
 * The UTF-8 codec that FlatTable tables share; instance is made on first use.
 */
public class Utf8 {
    public static Utf8 instance;
}
