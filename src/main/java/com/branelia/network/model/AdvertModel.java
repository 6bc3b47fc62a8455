/*
 * Holds the settings of one advert or share campaign as plain get/set fields: share text, image
 * and link, two goods by id and as loaded models, two int type codes, and addresses and images for
 * share pages. Two helpers turn signals from an embedded page into calls on an AdvertCallback.
 * parseShareUrl compares each opened address with the stored share-success address, so that
 * address must be set before page events arrive or no address is recognized. parseAlert needs no
 * stored state and reads only the alert text.
 */
package com.branelia.network.model;

import android.text.TextUtils;

import com.branelia.callback.AdvertCallback;

public class AdvertModel extends GyBaseModel {
    /**
     * Public flag that starts false; nothing in this class reads or sets it.
     */
    public boolean shared = false;
    private String  shareLink;
    private String  sceneid;
    private String  goodid1;
    private String  goodid2;
    /**
     * The setters store whatever they are given, so a loaded good and its id above stay in step
     * only if the caller keeps them so.
     */
    private HDGoodModel good1;
    private HDGoodModel good2;
    private String shareText;
    private String shareImg;
    /**
     * Two int codes held side by side; this class only stores and returns them.
     */
    private int typeFirst;
    private int typeSecond;
    private String  adimg;
    private String  totleInsideBtnimg;
    private String  totleInsideUrl;
    private String  totleOutsideUrl;
    private String  goodShareSuccessUrl;
    private String goodShareInnerUrl;
    private String goodShareInnerImg;
    private String goodShareInnerContent;
    private String goodShareImg;
    private String freeTotle;

    /**
     * 场景
     */
    public final static int TYPE_SCENE          = 1;
    /**
     * One of the int codes 1 to 10 declared here; nothing in this class compares typeFirst,
     * typeSecond or any other field against them.
     */
    public final static int TYPE_MOOER          = 2;
    /**
     * 推荐课程列表
     */
    public final static int TYPE_RECOMMEND      = 3;
    /**
     * 签到
     */
    public final static int TYPE_SIGN           = 4;
    /**
     * VIP
     */
    public final static int TYPE_VIP            = 5;
    /**
     * apphomepage
     */
    public final static int TYPE_HOMEPAGE       = 6;
    /**
     * 个人主页面
     */
    public final static int TYPE_PERSION_HOME   = 7;
    /**
     * 绑定
     */
    public final static int TYPE_BIND           = 8;
    /**
     * h5页面
     */
    public final static int TYPE_H5           = 9;

    /**
     * weixin circle H5页面
     */
    public final static int TYPE_WECHAT_CIRCLE = 10;

    public String getGoodShareImg() {
        return goodShareImg;
    }

    public void setGoodShareImg(String goodShareImg) {
        this.goodShareImg = goodShareImg;
    }

    public String getGoodShareInnerContent() {
        return goodShareInnerContent;
    }

    public void setGoodShareInnerContent(String goodShareInnerContent) {
        this.goodShareInnerContent = goodShareInnerContent;
    }

    public String getGoodShareInnerImg() {
        return goodShareInnerImg;
    }

    public void setGoodShareInnerImg(String goodShareInnerImg) {
        this.goodShareInnerImg = goodShareInnerImg;
    }

    public String getGoodShareInnerUrl() {
        return goodShareInnerUrl;
    }

    public void setGoodShareInnerUrl(String goodShareInnerUrl) {
        this.goodShareInnerUrl = goodShareInnerUrl;
    }

    public String getGoodShareSuccessUrl() {
        return goodShareSuccessUrl;
    }

    public void setGoodShareSuccessUrl(String goodShareSuccessUrl) {
        this.goodShareSuccessUrl = goodShareSuccessUrl;
    }

    public String getTotleOutsideUrl() {
        return totleOutsideUrl;
    }

    public void setTotleOutsideUrl(String totleOutsideUrl) {
        this.totleOutsideUrl = totleOutsideUrl;
    }

    public String getTotleInsideUrl() {
        return totleInsideUrl;
    }

    public void setTotleInsideUrl(String totleInsideUrl) {
        this.totleInsideUrl = totleInsideUrl;
    }

    public String getTotleInsideBtnimg() {
        return totleInsideBtnimg;
    }

    public void setTotleInsideBtnimg(String totleInsideBtnimg) {
        this.totleInsideBtnimg = totleInsideBtnimg;
    }

    public int getTypeSecond() {
        return typeSecond;
    }

    public void setTypeSecond(int typeSecond) {
        this.typeSecond = typeSecond;
    }

    public int getTypeFirst() {
        return typeFirst;
    }

    public void setTypeFirst(int typeFirst) {
        this.typeFirst = typeFirst;
    }

    public String getAdimg() {
        return adimg;
    }

    public void setAdimg(String adimg) {
        this.adimg = adimg;
    }

    public HDGoodModel getGood1() {
        return good1;
    }

    public void setGood1(HDGoodModel good1) {
        this.good1 = good1;
    }

    public HDGoodModel getGood2() {
        return good2;
    }

    public void setGood2(HDGoodModel good2) {
        this.good2 = good2;
    }

    public String getGoodid1() {
        return goodid1;
    }

    public void setGoodid1(String goodid1) {
        this.goodid1 = goodid1;
    }

    public String getGoodid2() {
        return goodid2;
    }

    public void setGoodid2(String goodid2) {
        this.goodid2 = goodid2;
    }

    public String getSceneid() {
        return sceneid;
    }

    public void setSceneid(String sceneid) {
        this.sceneid = sceneid;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setFreeTotle(String freeTotle) {
        this.freeTotle = freeTotle;
    }

    /**
     * A page reports a finished share by opening the share-success address.
     */
    public void parseShareUrl(String url, AdvertCallback callback) {
        if (!TextUtils.isEmpty(goodShareSuccessUrl) && url != null && url.startsWith(goodShareSuccessUrl)) {
            // Passes the fixed key "url" and the whole address, not just the part after the
            // prefix.
            callback.onHandleShareResult("url", url);
        }
    }

    /**
     * An alert whose text is a "key=value" pair is a share result, handed to the callback.
     */
    public boolean parseAlert(String message, AdvertCallback callback) {
        // Index of the first '=', or -1 for a null message, so null is handled without touching
        // the callback.
        int split = message == null ? -1 : message.indexOf('=');
        // Rejects a missing '=' (-1) and a leading '=' (0), so the key is never empty; false tells
        // the caller the alert was not handled here.
        if (split <= 0) {
            return false;
        }
        // Splits at the first '=' only: "code=0" gives key "code" and value "0", "a=b=c" gives "a"
        // and "b=c", and "k=" gives "k" with an empty value.
        callback.onHandleShareResult(message.substring(0, split), message.substring(split + 1));
        return true;
    }
}
