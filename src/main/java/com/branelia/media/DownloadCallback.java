/*
 * Receives a final download result code and step-based progress.
 */
package com.branelia.media;

public interface DownloadCallback {
    void onDownloadResult(int result);

    void onProgress(int current, int total);
}
