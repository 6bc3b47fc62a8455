/*
 * Gson model of one scene: category, extra reading file, video, price, progress and per-activity
 * status fields. getExReadUrl picks the extra reading or video address by version, and the scene
 * id doubles as the object database key. exReadAudioSize, lastWatchTime and download carry no
 * serialized-name annotation, so Gson maps them by field name.
 */
package com.branelia.network.model;

import com.branelia.db.GyObjectDbManger;
import com.google.gson.annotations.SerializedName;

public class HDSceneInfoModel extends GyBaseModel implements GyObjectDbManger.GyDatabaseItemId {

    @SerializedName("sceneid")
    public int sceneId;

    @SerializedName("version")
    public int version;

    @SerializedName("sortid")
    public int sortId;

    @SerializedName("sortTitle")
    public String sortName;

    @SerializedName("typeid")
    public int typeId;

    @SerializedName("typeTitle")
    public String typeName;

    @SerializedName("exreadname")
    public String exReadName;

    @SerializedName("exreadurl")
    public String exReadUrl;

    @SerializedName("exread_audiourl")
    public String exReadAudioUrl;

    @SerializedName("exreadsize")
    public int exReadSize;

    public int exReadAudioSize;

    @SerializedName("title")
    public String title;

    @SerializedName("level")
    public int level;

    @SerializedName("duration")
    public int duration;

    @SerializedName("videourl")
    public String videoUrl;

    @SerializedName("coverpath")
    public String coverPath;

    @SerializedName("content")
    public String content;

    @SerializedName("isCollect")
    public int isCollect;

    @SerializedName("isinclude")
    public int isInclude;

    @SerializedName("isunlock")
    public int isUnlock;

    /**
     * JSON key money lands in price.
     */
    @SerializedName("money")
    public int price;

    @SerializedName("finishnum")
    public int finishNum;

    @SerializedName("totalnum")
    public int totalNum;

    @SerializedName("hotnum")
    public int hotNum;

    @SerializedName("score")
    public float score;

    /**
     * JSON key quizStatus lands in playStatus.
     */
    @SerializedName("quizStatus")
    public int playStatus;

    @SerializedName("watchStatus")
    public int watchStatus;

    @SerializedName("speakStatus")
    public int speakStatus;

    @SerializedName("listenStatus")
    public int listenStatus;

    @SerializedName("passStatus")
    public int passStatus;

    @SerializedName("medal")
    public int medal;

    @SerializedName("finishstatus")
    public int finishStatus;

    @SerializedName("playUrl")
    public String playUrl;

    public int lastWatchTime;

    public String getExReadUrl() {
        // Version 1 returns exReadUrl; any other version, including the default 0, returns
        // videoUrl.
        return version == 1 ? exReadUrl : videoUrl;
    }


    @Override
    public String getItemId() {
        // Scene id as decimal text, e.g. 12 gives "12".
        return "" + sceneId;
    }

    /**
     * Starts false; this class never changes it.
     */
    public boolean download = false;

    @SerializedName("hasEnglishSubtitle")
    public int hasEnglishSubtitle; // 动画是否有英文字幕

}
