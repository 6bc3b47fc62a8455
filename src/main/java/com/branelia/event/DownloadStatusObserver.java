/*
 * Event key; its posts also reach AppDataObserver implementers, which extend it.
 */
package com.branelia.event;

import com.branelia.observer.UnregisterObserver;

public interface DownloadStatusObserver extends UnregisterObserver<Object> {
}
