/*
 * Stand-in for the AmiVoice standalone mobile toolkit (not available here): a recognition error
 * callback.
 */
package com.amivoice.standalone.mobiletoolkit;

public interface ErrorCallbackListener {
    void callBack();
}
