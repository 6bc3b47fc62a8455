/*
 * Gson model of one purchasable good: title, price, extra days, books and coins, status, cover
 * size and detail address. The last fields carry no serialized-name annotation, so Gson matches
 * them by their field names.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDGoodModel extends GyBaseModel {

    @SerializedName("goodid")
    public String goodId;

    @SerializedName("title")
    public String title;

    @SerializedName("showTitle")
    public String showTitle;

    @SerializedName("extraday")
    public int extraDay;

    @SerializedName("extrabook")
    public int extraBook;

    @SerializedName("extraguabi")
    public int extraGuabi;

    @SerializedName("state")
    public String state;

    @SerializedName("price")
    public double price;

    /**
     * JSON key filePath lands in url.
     */
    @SerializedName("filePath")
    public String url;

    @SerializedName("status")
    public int status;

    @SerializedName("shopItem")
    public String shopItem;

    /**
     * Defaults to 1 when the JSON has no type key or the object is built in code.
     */
    public int type = 1;

    /**
     * Cover size comes from the picWidth and picHeight keys.
     */
    @SerializedName("picWidth")
    public int coverWid;

    @SerializedName("picHeight")
    public int coverHei;

    public int ordertype;

    public boolean isVipGood;

    @SerializedName("detailurl")
    public String detailUrl;

    public String paramProvice;

    public String paramCity;

    public String paramDistrict;

    public String paramBookId;
}
