// Stand-in for Play Core tasks (com.google.android.play:core): told when a task has finished.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
