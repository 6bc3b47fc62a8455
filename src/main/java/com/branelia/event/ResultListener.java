package com.branelia.event;

/**
 * Posted when a work is saved; GroupChatActivity keeps its listener in a chat-observer field.
 */
public interface ResultListener extends com.branelia.observer.ChatMessageObserver {
}
