/*
 * Receives the cumulative bytes read, the declared body length, and an end-of-stream flag.
 */
package com.dalbenix.smartkeyphone.download;

public interface ProgressListener {
    void onProgress(long totalBytes, long contentLength, boolean done);
}
