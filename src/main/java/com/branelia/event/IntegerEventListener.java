/*
 * Event key; its posts also reach CountObserver implementers, which extend it.
 */
package com.branelia.event;

import com.branelia.observer.UnregisterObserver;

public interface IntegerEventListener<T> extends UnregisterObserver<T> {
}
