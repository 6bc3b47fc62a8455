/*
 * Event key type: EventBus posts keyed by it reach its implementers.
 */
package com.branelia.event;

import com.branelia.observer.UnregisterObserver;

public interface GameFinishEvent extends UnregisterObserver<Object> {
}
