/*
 * Gson model of one entry in a ranking list: user, rank position, medals, scores, coin and flower
 * counts, activity counts and military rank. Some counts arrive as strings and others as ints, so
 * callers must parse the string ones before doing arithmetic.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDRankModel extends GyBaseModel {

    @SerializedName("name")
    public String name;

    @SerializedName("sex")
    public String sex;

    @SerializedName("userid")
    public long userid;

    @SerializedName("rank")
    public int rank;

    @SerializedName("degree")
    public String degree;

    @SerializedName("viplevel")
    public int viplevel;

    /**
     * Medal and score counts are strings, while num_gold, num_silver and num_flower below are
     * ints.
     */
    @SerializedName("goldmedal")
    public String goldMedal;

    @SerializedName("silvermedal")
    public String silverMedal;

    @SerializedName("bronzemedal")
    public String bronzeMedal;

    @SerializedName("wonderscore")
    public String wonderScore;

    @SerializedName("totalscore")
    public String totalScore;

    @SerializedName("starnum")
    public String starnum;

    @SerializedName("num_gold")
    public int num_gold;

    @SerializedName("num_silver")
    public int num_silver;

    @SerializedName("num_flower")
    public int num_flower;

    @SerializedName("degreelogo")
    public String degreeLogo;

    @SerializedName("payendtime")
    public String payendtime;

    @SerializedName("photo")
    public String photo;

    @SerializedName("money")
    public String money;

    @SerializedName("endurancecount")
    public String endurancecount;//耐力值

    /**
     * Login count is an int, but the finish, publish and learn counts below are strings.
     */
    @SerializedName("logincount")
    public int loginCount;//登陆次数

    @SerializedName("finishcount")
    public String finishCount;//完成次数

    @SerializedName("pubcount")
    public String pubCount;

    @SerializedName("learncount")
    public String learnCount;

    @SerializedName("growcount")
    public int growcount;

    @SerializedName("military_rank")
    public MilitaryRankModel militaryRankModel;

}
