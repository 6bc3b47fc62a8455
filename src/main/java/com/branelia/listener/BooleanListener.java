/*
 * Declares nothing itself; it is UnregisterObserver fixed to Object values.
 */
package com.branelia.listener;

import com.branelia.observer.UnregisterObserver;

public interface BooleanListener extends UnregisterObserver<Object> {
}
