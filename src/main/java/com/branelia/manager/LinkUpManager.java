/*
 * Singleton wrapper that stores, updates, deletes and looks up LinkUpModel records through
 * GyObjectDbManger. Adding goes through addAsync; the other operations call the database manager
 * directly.
 */
package com.branelia.manager;

import com.branelia.db.GyObjectDbManger;
import com.branelia.network.model.LinkUpModel;

public class LinkUpManager {

    private static LinkUpManager instance;

    private LinkUpManager() {
    }

    public static LinkUpManager getInstance() {
        if (instance == null) {
            instance = new LinkUpManager();
        }

        return instance;
    }

    public void addLinkUpMessage(LinkUpModel linkUpModel) {
        GyObjectDbManger.addAsync(linkUpModel);
    }

    public void delLinkUpMessage(LinkUpModel linkUpModel) {
        GyObjectDbManger.delete(linkUpModel);
    }

    /**
     * Looks up the record stored under the given md5 key.
     */
    public LinkUpModel queryLinkUpMessage(String md5) {
         return GyObjectDbManger.query(LinkUpModel.class, md5);
    }

    public void upDataMessage(LinkUpModel linkUpModel) {
        GyObjectDbManger.update(linkUpModel);
    }
}
