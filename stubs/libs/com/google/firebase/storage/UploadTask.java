// Stand-in for firebase-storage's UploadTask, written from the app's calls: a served
// play-services-tasks Task of the finished upload, whose listeners receive a TaskSnapshot.
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Wraps a Task that putFile has already completed or failed, and every method forwards to it,
 * returning this for chaining; unlike firebase-storage's UploadTask, nothing here reports
 * progress, pauses or cancels, and the snapshot carries no upload data.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {

    /** What the success listeners receive; the app reads nothing from it. */
    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }

    private final Task<TaskSnapshot> tarea;

    UploadTask(Task<TaskSnapshot> tarea) {
        this.tarea = tarea;
    }

    @Override
    public boolean isComplete() {
        return tarea.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return tarea.isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return tarea.isCanceled();
    }

    @Override
    public TaskSnapshot getResult() {
        return tarea.getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> type) throws X {
        return tarea.getResult(type);
    }

    @Override
    public Exception getException() {
        return tarea.getException();
    }

    @Override
    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        tarea.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Executor executor,
            OnSuccessListener<? super TaskSnapshot> listener) {
        tarea.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Activity activity,
            OnSuccessListener<? super TaskSnapshot> listener) {
        tarea.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(OnFailureListener listener) {
        tarea.addOnFailureListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Executor executor,
            OnFailureListener listener) {
        tarea.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Activity activity,
            OnFailureListener listener) {
        tarea.addOnFailureListener(activity, listener);
        return this;
    }
}
