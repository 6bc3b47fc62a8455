/*
 * notifyObservers and post are identical, each passing key and data straight to EventBus.post.
 */
package com.branelia.observer;

import com.branelia.event.EventBus;

/**
 * Posts onto the app's {@link EventBus}.
 */
public final class ObserverManager {
	/**
	 * Private constructor keeps the class from being instantiated.
	 */
	private ObserverManager() {
	}

	public static void notifyObservers(Class<?> key, Object data) {
		EventBus.post(key, data);
	}

	public static void post(Class<?> key, Object data) {
		EventBus.post(key, data);
	}
}
