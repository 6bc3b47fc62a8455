/*
 * Remembers the library's current type, sort and scene ids in private shared preferences, with
 * in-memory copies, and also holds a class response that is never saved. Setters write the
 * preference before the field.
 */
package com.branelia.manager;

import com.branelia.network.response.LibiaryClassResponse;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

public class LibiaryCacheManager {
    private static LibiaryCacheManager instance;

    /**
     * -1 means not loaded yet. getCurTypeId and getCurSortId reread the preference while the value
     * is zero or below, and -1 is also the default they read.
     */
    private int curTypeId = -1;
    private int curSortId = -1;
    private int curSceneId = 0;

    private LibiaryClassResponse classResponse;

    private LibiaryCacheManager(){
    }

    public static LibiaryCacheManager getInstance() {
        if (instance == null) {
            instance = new LibiaryCacheManager();
        }

        return instance;
    }

    public LibiaryClassResponse getClassResponse() {
        return classResponse;
    }

    /**
     * Always rereads the preference, defaulting to 0, so the field only mirrors the last read.
     */
    public int getCurSceneId() {
        curSceneId = SharedPreferencesUtils.getInt(SharedPreferencesUtils.getPrivateKey("cur_scene_id"), 0);
        return curSceneId;
    }

    public int getCurSortId() {
        if (curSortId <= 0) {
            curSortId = SharedPreferencesUtils.getInt(SharedPreferencesUtils.getPrivateKey("cur_sort_id"), -1);
        }

        return curSortId;
    }

    public int getCurTypeId() {
        if (curTypeId <= 0) {
            curTypeId = SharedPreferencesUtils.getInt(SharedPreferencesUtils.getPrivateKey("cur_type_id"), -1);
        }

        return curTypeId;
    }

    /**
     * True while no positive type id has been stored, for example before the first setCurTypeId
     * call.
     */
    public boolean isFrist(){
        return getCurTypeId() <= 0;
    }

    public void setClassResponse(LibiaryClassResponse classResponse) {
        this.classResponse = classResponse;
    }

    public void setCurSceneId(int curSceneId) {
        SharedPreferencesUtils.putInt(SharedPreferencesUtils.getPrivateKey("cur_scene_id"), curSceneId);
        this.curSceneId = curSceneId;
    }

    public void setCurSortId(int curSortId) {
        SharedPreferencesUtils.putInt(SharedPreferencesUtils.getPrivateKey("cur_sort_id"), curSortId);
        this.curSortId = curSortId;
    }

    public void setCurTypeId(int curTypeId) {
        SharedPreferencesUtils.putInt(SharedPreferencesUtils.getPrivateKey("cur_type_id"), curTypeId);
        this.curTypeId = curTypeId;
    }
}
