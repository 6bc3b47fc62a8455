/*
 * Empty sub-interface of UnregisterObserver with its type parameter set to Object.
 */
package com.branelia.listener;

import com.branelia.observer.UnregisterObserver;

public interface GroupMemberListener extends UnregisterObserver<Object> {
}
