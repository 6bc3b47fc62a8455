/*
 * Event key; its posts also reach DataObserver implementers, which extend it.
 */
package com.branelia.event;

import com.branelia.observer.UnregisterObserver;

public interface HistoryClearEvent<T> extends UnregisterObserver<T> {
}
