/*
 * Adds two key/value pairs to the given map in order and returns the default FirebaseDatabase
 * instance. If both keys are equal, the second value wins.
 */
package app.callbacks2;

import java.util.HashMap;

public final class DataMapBuilder {
    public static com.google.firebase.database.FirebaseDatabase putPairs(HashMap hashMap, String key, String value, String key2, String value2) {
        hashMap.put(key, value);
        hashMap.put(key2, value2);
        return com.google.firebase.database.FirebaseDatabase.getInstance();
    }
}
