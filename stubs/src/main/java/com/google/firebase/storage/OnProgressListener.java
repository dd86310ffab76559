package com.google.firebase.storage;

/** Firebase Storage's progress listener. */
public interface OnProgressListener<ProgressT> {
	void onProgress(ProgressT snapshot);
}
