/*
 * An UnregisterObserver over Object that declares no further methods.
 */
package com.branelia.observer;

public interface ResultObserver extends UnregisterObserver<Object> {
}
