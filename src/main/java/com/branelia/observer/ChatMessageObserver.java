package com.branelia.observer;

/**
 * Field type of the chat screens' observers: push messages ({@link com.branelia.event.ChatMessageObserver})
 * and saved-work results ({@link com.branelia.event.ResultListener}).
 */
public interface ChatMessageObserver extends UnregisterObserver<Object> {
}
