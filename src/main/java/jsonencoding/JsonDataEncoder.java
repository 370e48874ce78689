package jsonencoding;

import org.json.JSONObject;

import java.io.IOException;
import java.io.Writer;

import encoders.EncodeException;

/**
 * Writes a value as JSON: maps, collections, arrays, strings, numbers and booleans.
 */
public class JsonDataEncoder {

    /** Writes value to writer and flushes it; a value of any other type is an EncodeException. */
    public void encode(Object value, Writer writer) throws IOException {
        Object json = JSONObject.wrap(value);
        if (json == null || (json instanceof String && !(value instanceof CharSequence))) {
            throw new EncodeException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
        writer.write(json instanceof String ? JSONObject.quote((String) json) : json.toString());
        writer.flush();
    }
}
