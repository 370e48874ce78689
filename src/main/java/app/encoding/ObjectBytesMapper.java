package app.encoding;

import java.nio.charset.Charset;

import n3.e_2;

import p8.a0_2;

/**
 * Stateless mapper; the single shared INSTANCE can be reused.
 */
public final class ObjectBytesMapper implements e_2 {
    public static final ObjectBytesMapper INSTANCE = new ObjectBytesMapper();

    @Override
    public final Object a(Object result) {
        a0_2 source = (a0_2) result;
        return Encoding.ENCODER.encode(source).getBytes(Charset.forName("UTF-8"));
    }
}
