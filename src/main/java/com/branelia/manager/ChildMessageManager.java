package com.branelia.manager;

import com.branelia.db.GyObjectDbManger;
import com.branelia.network.model.ChildMessageModel;

/**
 * Local store of received messages, keyed by message id, so a message's read flag survives a
 * reload.
 */
public class ChildMessageManager {
    private static ChildMessageManager instance = new ChildMessageManager();

    private ChildMessageManager() {
    }

    public static ChildMessageManager getInstance() {
        return instance;
    }

    public void addChatMessage(ChildMessageModel message) {
        GyObjectDbManger.addAsync(message);
    }

    public ChildMessageModel queryChatMessage(String messageId) {
        return GyObjectDbManger.query(ChildMessageModel.class, messageId);
    }
}
