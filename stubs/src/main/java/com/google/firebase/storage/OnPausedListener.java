package com.google.firebase.storage;

/** Firebase Storage's pause listener. */
public interface OnPausedListener<ProgressT> {
	void onPaused(ProgressT snapshot);
}
