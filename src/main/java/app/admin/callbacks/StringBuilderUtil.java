/*
 * Appends a value to a builder, stores the builder's full text in the map under the key, and
 * returns a fresh builder that starts with rebuilderInit. For builder "ab", value "c" and init
 * "x", the map gets "abc" and the result holds "x".
 */
package app.admin.callbacks;

import java.util.HashMap;

public final class StringBuilderUtil {
    public static StringBuilder appendAndPut(StringBuilder stringBuilder, String appendValue, HashMap map, String key, String rebuilderInit) {
        stringBuilder.append(appendValue);
        map.put(key, stringBuilder.toString());
        return new StringBuilder().append(rebuilderInit);
    }
}
