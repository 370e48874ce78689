// Stand-in for Google's datatransport API (com.google.android.datatransport:transport-api): turns an
// event's payload into what is sent.
package com.google.android.datatransport;

public interface Transformer<T, U> {
    U apply(T input);
}
