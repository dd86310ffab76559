package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

/** An upload in the Firebase Storage replacement: done when made, so it is never paused. */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {

	public static class TaskSnapshot {
		TaskSnapshot() {}
	}

	UploadTask(StorageException failure) {
		super(failure == null ? new TaskSnapshot() : null, failure);
	}

	public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
		if (isSuccessful()) {
			TaskSnapshot snapshot = getResult();
			post(() -> listener.onProgress(snapshot));
		}
		return this;
	}

	public UploadTask addOnPausedListener(OnPausedListener<? super TaskSnapshot> listener) {
		return this;
	}
}
