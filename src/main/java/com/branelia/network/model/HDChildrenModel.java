/*
 * Gson model of a child profile: identity, VIP state, follow counts, medals and rank.
 * getChildrenName picks the name to show, preferring childrenname over name and replacing one
 * fixed placeholder value with a name built from the current user's showid.
 */
package com.branelia.network.model;

import android.text.TextUtils;

import com.branelia.AppState;
import com.google.gson.annotations.SerializedName;

public class HDChildrenModel extends GyBaseModel {

    @SerializedName("name")
    private String name;

    @SerializedName("sex")
    public String sex;

    @SerializedName("birthday")
    public String birthday;

    @SerializedName("role")
    public int role;

    @SerializedName("childrenid")
    public long childrenId;

    @SerializedName("viplevel")
    public int viplevel;

    @SerializedName("payendtime")
    public String payendtime;

    @SerializedName("enduranceshow")
    public int enduranceshow;

    /**
     * Kept as a string, unlike the int counts around it.
     */
    @SerializedName("endurancecount")
    public String endurancecount;//耐力值

    @SerializedName("askedcount")
    public int askedcount;//已求关注

    @SerializedName("focusedcount")
    public int focusedcount;//被关注人数

    @SerializedName("focuscount")
    public int focuscount;//关注别人数目

    @SerializedName("visittime")
    public String visittime;

    @SerializedName("growcount")
    public int growcount;

    @SerializedName("learncount")
    public int learncount;//习作数

    @SerializedName("pubcount")
    public int pubcount;//作品数

    @SerializedName("focus")
    public int focus;

    @SerializedName("childrenname")
    private String childrenName;

    @SerializedName("mixvideoid")
    public String mixvideoid;

    @SerializedName("military_rank")
    public MilitaryRankModel militaryRankModel;

    @SerializedName("num_flower")
    public int num_flower;

    @SerializedName("num_gold")
    public int num_gold;

    @SerializedName("num_silver")
    public int num_silver;

    @SerializedName("isDefault")
    public int isDefault;

    @SerializedName("invitecode")
    public String invitecode;

    @SerializedName("showid")
    public String showid;

    @SerializedName("photo")
    public String photo;

    @SerializedName("flower_now")
    public int flower_now;

    @SerializedName("flower_full")
    public int flower_full;

    public String getChildrenName() {
        // When childrenName equals the fixed placeholder text, it is overwritten in this object
        // with the current user's showid plus a fixed suffix, e.g. showid "A1" gives "A1的宝贝";
        // later calls no longer match and skip this step. This reads AppState's current user, so
        // one must be set whenever the placeholder is present.
        if ("设置宝贝".equals(childrenName) ){
            childrenName = AppState.getInstance().getCurrentUser().showid + "的宝贝";
        }
        // A null or empty childrenname falls back to name, which may itself be null.
        return !TextUtils.isEmpty(childrenName) ? childrenName : name;
    }
}
