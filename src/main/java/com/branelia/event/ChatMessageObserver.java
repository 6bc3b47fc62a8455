package com.branelia.event;

import com.branelia.observer.ResultObserver;

/**
 * Receives push messages as {@link EventMessage}.
 */
public interface ChatMessageObserver extends com.branelia.observer.ChatMessageObserver, ResultObserver {
}
