// Stand-in for Play Core tasks (com.google.android.play:core): told why a task failed.
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
