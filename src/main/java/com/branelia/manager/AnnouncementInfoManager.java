/*
 * Lazy singleton holding one AnnounceModel. setAnnounceModel replaces it, and getAnnounceModel
 * returns it, or null before any set.
 */
package com.branelia.manager;

import com.branelia.network.model.AnnounceModel;

/**
 * Keeps the announcement loaded last, for the announcement screen opened without one.
 */
public class AnnouncementInfoManager {
    private static AnnouncementInfoManager instance;

    private AnnounceModel announceModel;

    private AnnouncementInfoManager() {
    }

    public static AnnouncementInfoManager getInstance() {
        // The first call creates the instance and every later call returns that same object.
        if (instance == null) {
            instance = new AnnouncementInfoManager();
        }
        return instance;
    }

    public AnnounceModel getAnnounceModel() {
        return announceModel;
    }

    /**
     * Passing null clears the kept announcement.
     */
    public void setAnnounceModel(AnnounceModel announceModel) {
        this.announceModel = announceModel;
    }
}
