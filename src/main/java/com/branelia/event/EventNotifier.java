package com.branelia.event;

/**
 * Posts onto the app's {@link EventBus}.
 */
public final class EventNotifier {
	private EventNotifier() {
	}

	public static void post(Class<?> key, Object data) {
		EventBus.post(key, data);
	}
}
