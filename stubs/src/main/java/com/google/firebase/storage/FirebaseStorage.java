package com.google.firebase.storage;

import java.io.File;

/**
 * Working replacement for Firebase Storage, a server: each object is a file under the folder that
 * the system property firebase.storage.dir names (the temporary folder without it), below its
 * bucket and object path.
 */
public class FirebaseStorage {

	private final File bucket;

	private FirebaseStorage(File bucket) {
		this.bucket = bucket;
	}

	public static FirebaseStorage getInstance(String url) {
		String root = System.getProperty("firebase.storage.dir",
				new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath());
		return new FirebaseStorage(new File(root, url.replaceFirst("^gs://", "")));
	}

	public StorageReference getReference() {
		return new StorageReference(bucket);
	}
}
