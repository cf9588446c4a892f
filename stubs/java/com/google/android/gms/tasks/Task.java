// Stand-in for Google Play services' Task: already complete when it is handed out.
package com.google.android.gms.tasks;

public class Task<T> {
    private final boolean mSuccessful;

    public Task(boolean successful) {
        mSuccessful = successful;
    }

    public boolean isSuccessful() {
        return mSuccessful;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Calls back at once on this thread; Play services posts the callback to the main thread.
        listener.onComplete(this);
        return this;
    }
}
