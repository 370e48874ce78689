// Stand-in for Google Play services Tasks: the listener interface of the same name.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
