/*
 * Event key type: EventBus posts keyed by it reach its implementers.
 */
package com.branelia.events;

import com.branelia.observer.UnregisterObserver;

public interface LibraryRefreshEvent extends UnregisterObserver<Object> {
}
