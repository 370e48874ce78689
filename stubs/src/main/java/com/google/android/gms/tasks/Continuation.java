// Stand-in for Google Play services Tasks: the listener interface of the same name.
package com.google.android.gms.tasks;

public interface Continuation<T, R> {
    R then(Task<T> task) throws Exception;
}
