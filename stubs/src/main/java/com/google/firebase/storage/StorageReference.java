package com.google.firebase.storage;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** A file in the Firebase Storage replacement (see FirebaseStorage). */
public class StorageReference {

	private static final String TAG = "FirebaseStorage";

	private final File file;

	StorageReference(File file) {
		this.file = file;
	}

	public StorageReference child(String path) {
		return new StorageReference(new File(file, path));
	}

	/**
	 * Writes the local file at once, so the upload is done before this returns.
	 */
	public UploadTask putBytes(byte[] bytes) {
		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), bytes);
			Log.i(TAG, "put " + file + " (" + bytes.length + " bytes)");
			return new UploadTask(null);
		} catch (IOException e) {
			return new UploadTask(new StorageException(StorageException.ERROR_UNKNOWN, e));
		}
	}

	public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
		// A missing file gives ERROR_OBJECT_NOT_FOUND, as Firebase does for a missing object.
		if (!file.isFile()) {
			Log.i(TAG, "get " + file + ": not found");
			return Tasks.forException(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, null));
		}
		if (file.length() > maxDownloadSizeBytes) {
			return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN,
					new IOException("the maximum allowed buffer size was exceeded")));
		}
		try {
			byte[] bytes = Files.readAllBytes(file.toPath());
			Log.i(TAG, "get " + file + " (" + bytes.length + " bytes)");
			return Tasks.forResult(bytes);
		} catch (IOException e) {
			return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN, e));
		}
	}
}
