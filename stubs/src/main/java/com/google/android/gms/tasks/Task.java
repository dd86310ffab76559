package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Play services' Task: the stand-ins here finish their work when they are called,
 * so a task is complete from the start; its listeners run on the main looper.
 */
public class Task<TResult> {

	private final TResult result;
	private final Exception exception;

	protected Task(TResult result, Exception exception) {
		this.result = result;
		this.exception = exception;
	}

	public boolean isSuccessful() {
		return exception == null;
	}

	public TResult getResult() {
		if (exception != null) {
			// Throws a plain RuntimeException, where Play services throws
			// RuntimeExecutionException.
			throw new RuntimeException(exception);
		}
		return result;
	}

	public <X extends Throwable> TResult getResult(Class<X> type) throws X {
		if (type.isInstance(exception)) {
			throw type.cast(exception);
		}
		return getResult();
	}

	public Exception getException() {
		return exception;
	}

	public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
		post(() -> listener.onComplete(this));
		return this;
	}

	/**
	 * The activity is ignored, so the listener is not dropped when the activity stops, as Play
	 * services does.
	 */
	public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
		return addOnCompleteListener(listener);
	}

	public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
		if (isSuccessful()) {
			post(() -> listener.onSuccess(result));
		}
		return this;
	}

	public Task<TResult> addOnFailureListener(OnFailureListener listener) {
		if (!isSuccessful()) {
			post(() -> listener.onFailure(exception));
		}
		return this;
	}

	protected static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
