package app.feed;

import k5.dw;
import k5.ok;

/** Creates a new {@code dw}; the {@code ok} argument must not be null. */
public final class EmptyRecordFactory {

    public static dw createEmpty(ok databaseService) {
        dw emptyData = new dw();
        databaseService.getClass();
        return emptyData;
    }
}
