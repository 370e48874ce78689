package app.callbacks2;

import java.util.HashMap;

public final class DataMapBuilder {
    /**
     * Puts both pairs into the given map and returns y8.i_2.b(); the map itself is not returned.
     */
    public static y8.i_2 putPairs(HashMap hashMap, String key, String value, String key2, String value2) {
        hashMap.put(key, value);
        hashMap.put(key2, value2);
        return y8.i_2.b();
    }
}
