/*
 * Receives the MP4 build outcome, either the saved path or a failure, plus progress.
 */
package com.branelia.media;

public interface MakeMp4ResultListener
{
    void onSuccess(String savePath);

    void onFailed();

    void onProgress(int max, int progress);
}
