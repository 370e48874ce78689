/*
 * Transformer for the Android data transport library: it casts each event to CrashReport, encodes
 * it to text with Encoding.ENCODER, and returns the text's UTF-8 bytes. INSTANCE is one shared
 * instance.
 */
package app.encoding;

import java.nio.charset.Charset;

import com.google.android.datatransport.Transformer;

public final class ObjectBytesMapper implements Transformer {
    public static final ObjectBytesMapper INSTANCE = new ObjectBytesMapper();

    @Override
    public final Object apply(Object result) {
        CrashReport source = (CrashReport) result;
        return Encoding.ENCODER.encode(source).getBytes(Charset.forName("UTF-8"));
    }
}
