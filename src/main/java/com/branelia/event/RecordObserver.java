/*
 * Generic event key: EventBus posts keyed by it reach its implementers.
 */
package com.branelia.event;

import com.branelia.observer.UnregisterObserver;

public interface RecordObserver<T> extends UnregisterObserver<T> {
}
