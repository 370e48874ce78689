// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks): a task that
// completes once and hands its result to its listeners on the main looper, as the real one does.
package com.google.android.gms.tasks;

import android.app.Activity;

import app.concurrency.DefaultTaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public boolean isComplete() {
        return complete;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * A task that has not finished gives null here, unlike Play services, which throws
     * IllegalStateException.
     */
    public T getResult() {
        if (exception != null) throw new RuntimeExecutionException(exception);
        return result;
    }

    public Exception getException() {
        return exception;
    }

    protected void finish(T result, Exception exception) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            this.result = result;
            this.exception = exception;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) post(r);
    }

    // Listeners reach the main looper through the app's task executor (app/concurrency).
    private static void post(Runnable r) {
        DefaultTaskExecutor.getInstance().executeOnMainThread(r);
    }

    private Task<T> whenDone(Runnable r) {
        synchronized (this) {
            if (!complete) {
                pending.add(r);
                return this;
            }
        }
        post(r);
        return this;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        return whenDone(() -> {
            if (exception == null) listener.onSuccess(result);
        });
    }

    /**
     * The activity is ignored here and in the two other Activity overloads, so the listener stays
     * registered after the activity stops; Play services removes it at onStop.
     */
    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        return addOnSuccessListener(listener);
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return whenDone(() -> {
            if (exception != null) listener.onFailure(exception);
        });
    }

    public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return addOnFailureListener(listener);
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        return whenDone(() -> listener.onComplete(this));
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        return addOnCompleteListener(listener);
    }
}
