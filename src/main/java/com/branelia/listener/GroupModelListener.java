/*
 * Adds nothing to UnregisterObserver<Object>; only the interface name differs.
 */
package com.branelia.listener;

import com.branelia.observer.UnregisterObserver;

public interface GroupModelListener extends UnregisterObserver<Object> {
}
