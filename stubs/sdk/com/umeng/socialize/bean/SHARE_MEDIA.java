/*
 * Stand-in for the Umeng social SDK (share and sign-in service, not available here): the platforms,
 * each with the name its share panel shows.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SMS("短信"), QQ("QQ"), QZONE("QQ空间"), WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), TENCENT("腾讯微博"), SINA("新浪微博");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    public String getShowWord() {
        return showWord;
    }
}
