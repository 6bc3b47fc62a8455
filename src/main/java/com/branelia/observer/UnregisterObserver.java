package com.branelia.observer;

/**
 * Base of every observer that the event bus delivers to and that
 * addAutoUnregisterObserver takes. An observer receives each post whose key type it is.
 */
public interface UnregisterObserver<T> {
	void notify(T data);
}
