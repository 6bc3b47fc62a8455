/*
 * Event key whose observers take a Boolean; EventBus posts reach its implementers.
 */
package com.branelia.event;

import com.branelia.observer.UnregisterObserver;

public interface PayStatusListener extends UnregisterObserver<Boolean> {
}
