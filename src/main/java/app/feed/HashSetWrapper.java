package app.feed;

import java.util.HashSet;

import k5.xm;
import k5.ym;

/** Adds {@code uid} to {@code likeSet} and wraps the given value in a new {@code ym}. */
public final class HashSetWrapper {

    public static ym addAndWrap(HashSet<String> likeSet,
                                String uid,
                                xm transactionData) {
        likeSet.add(uid);
        return new ym(transactionData);
    }
}
