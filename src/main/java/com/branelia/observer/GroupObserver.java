/*
 * An UnregisterObserver over Object, adding no methods of its own.
 */
package com.branelia.observer;

public interface GroupObserver extends UnregisterObserver<Object> {
}
