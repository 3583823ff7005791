/*
 * Stand-in for the outside "com.volley" HTTP and image library (a small wrapper, not Google
 * Volley) that part 001 calls. Written from the project's calls; see stubs/ in the README.
 */
package com.volley;

/**
 * Holder of the callback types of the library.
 */
public final class Response {

	private Response() {
	}

	/**
	 * Download progress of an image request. Called on the main thread; totalSize is always
	 * greater than 0.
	 */
	public interface ProgressListener {
		void onProgress(long transferredBytes, long totalSize);
	}
}
