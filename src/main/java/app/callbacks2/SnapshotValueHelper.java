package app.callbacks2;

import y8.a_2;

public final class SnapshotValueHelper {

    public static String getChildString(
            a_2 snapshot,
            String key,
            StringBuilder sb
    ) {
        sb.append(snapshot.a(key).e());
        return sb.toString();
    }
}
