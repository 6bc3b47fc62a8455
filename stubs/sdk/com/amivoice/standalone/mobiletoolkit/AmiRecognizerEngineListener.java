/*
 * Stand-in for the AmiVoice standalone mobile toolkit (not available here): the engine's listener.
 */
package com.amivoice.standalone.mobiletoolkit;

public interface AmiRecognizerEngineListener {
    void grammarLoaded();

    void grammarLoadFailed(Exception e);

    void engineCopied();

    void engineCopyFailed(Exception e);

    void engineInitialized();

    void engineInitializeFailed(Exception e);
}
