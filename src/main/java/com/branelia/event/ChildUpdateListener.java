/*
 * Event key type: EventBus posts keyed by it reach its implementers.
 */
package com.branelia.event;

import com.branelia.observer.UnregisterObserver;

public interface ChildUpdateListener extends UnregisterObserver<Object> {
}
