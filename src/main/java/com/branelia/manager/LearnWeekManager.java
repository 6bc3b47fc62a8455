/*
 * Thin wrapper that routes NativeLearnWeekModel storage to GyObjectDbManger. Adding goes through
 * addAsync, while update, query and delete call the matching methods directly. Queries look up the
 * record under the key "native_learnweek".
 */
package com.branelia.manager;

import com.branelia.db.GyObjectDbManger;
import com.branelia.network.model.NativeLearnWeekModel;

public class LearnWeekManager {
    private static LearnWeekManager instance;
    public static LearnWeekManager getInstance() {
        if (instance == null) {
            instance = new LearnWeekManager();
        }
        return instance;
    }

    private LearnWeekManager() {}


    public void addLearnWeekMessage(NativeLearnWeekModel n) {
        GyObjectDbManger.addAsync(n);
    }

    public void upDataMessage(NativeLearnWeekModel n) {
        GyObjectDbManger.update(n);
    }

    public NativeLearnWeekModel queryLearnWeekMessage() {
        return GyObjectDbManger.query(NativeLearnWeekModel.class, "native_learnweek");
    }

    public void delLearnWeekMessage(NativeLearnWeekModel n){
        GyObjectDbManger.delete(n);
    }

}
