/*
 * Singleton wrapper that keeps LogicSave records in GyObjectDbManger. Adding goes through
 * addAsync, while delete, update and lookup call it directly.
 */
package com.branelia.manager;

import com.branelia.db.GyObjectDbManger;
import com.branelia.widget.gamelogic.LogicSave;

public class LogicManager {

    private static LogicManager instance;

    private LogicManager() {
    }

    public static LogicManager getInstance() {
        if (instance == null) {
            instance = new LogicManager();
        }

        return instance;
    }

    public void addLogicMessage(LogicSave save) {
        GyObjectDbManger.addAsync(save);
    }

    public void delLogicMessage(LogicSave save) {
        GyObjectDbManger.delete(save);
    }

    /**
     * Finds the LogicSave stored under the given md5 key.
     */
    public LogicSave queryLogicMessage(String md5) {
         return GyObjectDbManger.query(LogicSave.class, md5);
    }

    public void upDataMessage(LogicSave save) {
        GyObjectDbManger.update(save);
    }

}
