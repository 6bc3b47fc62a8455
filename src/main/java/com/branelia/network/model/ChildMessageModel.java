/*
 * Gson model of one message between children, with sender, receiver and VIP fields, that the
 * object database can also store under its message id. The content text doubles as JSON for a
 * WorksModel, parsed on first request and then kept. Read state and media player state are plain
 * fields that callers set.
 */
package com.branelia.network.model;

import com.branelia.db.GyObjectDbManger;
import com.google.gson.annotations.SerializedName;
import com.cyrerex.lib.http.GsonHelper;

public class ChildMessageModel extends GyBaseModel implements GyObjectDbManger.GyDatabaseItemId {
    @SerializedName("messageid")
    public int messageid;

    @SerializedName("fromchildrenid")
    public int fromchildrenid;

    @SerializedName("childrenid")
    public long childrenid;

    @SerializedName("name")
    public String name;

    @SerializedName("sex")
    public String sex;

    @SerializedName("photo")
    public String photo;

    @SerializedName("fromname")
    public String fromname;

    @SerializedName("fromsex")
    public String fromsex;

    @SerializedName("fromphoto")
    public String fromphoto;

    @SerializedName("content")
    public String content;

    @SerializedName("smallcontent")
    public String smallcontent;

    @SerializedName("createtime")
    public String createtime;

    @SerializedName("comment")
    public String comment;

    @SerializedName("status")
    public int status;

    @SerializedName("toname")
    public String toname;

    @SerializedName("tochildrenid")
    public int tochildrenid;

    @SerializedName("tosex")
    public String tosex;

    @SerializedName("tophoto")
    public String tophoto;

    @SerializedName("type")
    public int type;

    @SerializedName("fromvipid")
    public long fromvipid;

    @SerializedName("tovipid")
    public long tovipid;

    @SerializedName("mixvideoId")
    public String mixvideoId;

    @SerializedName("scenetitle")
    public String scenetitle;

    @SerializedName("lessontitle")
    public String lessontitle;

    @SerializedName("frompayendtime")
    public String frompayendtime;

    @SerializedName("topayendtime")
    public String topayendtime;

    @SerializedName("payendtime")
    public String payendtime;

    @SerializedName("viplevel")
    public int viplevel;

    @SerializedName("fromviplevel")
    public int fromviplevel;

    @SerializedName("toviplevel")
    public int toviplevel;

    /**
     * Starts at 0; this class only holds the value for callers.
     */
    public int mediaPlayerState = 0;

    @Override
    public String getItemId() {
        // Message id as decimal text, e.g. 42 becomes "42"; two messages with the same id share
        // one key.
        return "" + messageid;
    }

    /**
     * Starts at 0 and is changed only through setIsRead.
     */
    private int isRead = 0;

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    private WorksModel worksModel;

    public WorksModel getWorkModel() {
        // Parses content once and caches the result, so edits to content after a successful parse
        // are not seen. Gson returns null for null content, leaving the cache empty so the parse
        // is retried on each call; content that is not valid JSON makes Gson throw.
        if (worksModel == null) {
            worksModel = GsonHelper.getGson().fromJson(content, WorksModel.class);
        }
        return worksModel;
    }
}
