package com.branelia.observer;

import com.branelia.event.EventBus;

/**
 * Posts onto the app's {@link EventBus}.
 */
public final class ObserverCenter {
	private ObserverCenter() {
	}

	public static void notifyObservers(Class<?> key, Object data) {
		EventBus.post(key, data);
	}
}
