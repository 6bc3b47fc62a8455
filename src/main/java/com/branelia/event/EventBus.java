package com.branelia.event;

import android.os.Handler;
import android.os.Looper;

import com.branelia.observer.UnregisterObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus. An event's key is an observer type: a post reaches every registered
 * observer of that type, on the main thread.
 */
public final class EventBus {
	private static final List<UnregisterObserver> observers = new CopyOnWriteArrayList<UnregisterObserver>();
	private static Handler mainHandler;

	private EventBus() {
	}

	public static void register(UnregisterObserver observer) {
		if (observer != null && !observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public static void unregister(UnregisterObserver observer) {
		observers.remove(observer);
	}

	public static void removeObserver(UnregisterObserver observer) {
		unregister(observer);
	}

	public static void post(final Class<?> key, final Object data) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			deliver(key, data);
			return;
		}
		synchronized (EventBus.class) {
			if (mainHandler == null) {
				mainHandler = new Handler(Looper.getMainLooper());
			}
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				deliver(key, data);
			}
		});
	}

	@SuppressWarnings("unchecked")
	private static void deliver(Class<?> key, Object data) {
		for (UnregisterObserver observer : observers) {
			// One removed by an earlier observer of this post gets nothing.
			if (key.isInstance(observer) && observers.contains(observer)) {
				observer.notify(data);
			}
		}
	}

	public static void dispatch(Class<?> key, Object data) {
		post(key, data);
	}

	public static void put(Class<?> key, Object data) {
		post(key, data);
	}

	public static void notifyObservers(Class<?> key, Object data) {
		post(key, data);
	}

	public static void notifyEvent(Class<?> key, Object data) {
		post(key, data);
	}
}
