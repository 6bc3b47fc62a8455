/*
 * Event key; its posts also reach RefreshObserver implementers, which extend it.
 */
package com.branelia.event;

import com.branelia.observer.UnregisterObserver;

public interface SongEventListener<T> extends UnregisterObserver<T> {
}
