/*
 * Sets up the Umeng social SDK controller for SMS, QQ, QZone, WeChat, WeChat Moments and Tencent
 * Weibo, fills in share content for each platform, and opens the share panel. Each public share
 * call first tears the controller down with releaseConfig and then rebuilds it with initConfig, so
 * every share starts with fresh platforms, handlers and listener. When a share finishes,
 * snsPostListener reports it to StatsReporter for known platforms and passes the saved title and
 * content to an optional ShareListener. onActivityResult sends SSO authorization results to the
 * handler registered for that request code, and onDestroy releases the controller.
 */
package com.cyrerex.lib.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.branelia.ThirdPartyKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.GyLog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.io.File;

public class BaseSocialActivity extends BaseFragmentActivity {
    private static final String TAG = "BaseSocialActivity";

    /**
     * 分享完成的接口
     */
    public interface ShareListener {

        void onShareComplete(SHARE_MEDIA platform,String shareTitle,String shareContent);
    }

    /**
     * Both are set just before the share panel opens and read back in snsPostListener.onComplete;
     * they are null until the first share.
     */
    String shareTitle;
    String shareContent;

    /**
     * When null, a completed share is reported only to StatsReporter.
     */
    ShareListener shareListener;


    /**
     * Non-null only between initConfig and releaseConfig; onActivityResult checks it for null
     * because results can arrive outside that window.
     */
    private UMSocialService mController;

    private void initConfig(){
        // The controller is created and given snsPostListener only when it is absent, so the
        // listener is registered once per controller instance.
        if (mController == null){
            // first to create controller.
            mController = UMServiceFactory.getUMSocialService(
                    "com.umeng.share");
            // These six platforms are the ones offered on the share panel.
            mController.getConfig().setPlatforms(
                    SHARE_MEDIA.SMS,
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.TENCENT
            );
            // called back when the user completes a third-party share.
            mController.registerListener(snsPostListener);
        }

        // sms
        SmsHandler smsHandler = new SmsHandler();
        // Handlers are built on every call because each share call runs releaseConfig first, and
        // that clears the SSO handler map.
        smsHandler.addToSocialSDK();

        // qqsso
        String qqAppId = ThirdPartyKeys.getQqAppId(this);
        // The same QQ id and key back both the QQ and QZone handlers.
        String qqAppKey = ThirdPartyKeys.getQqAppKey(this);
        UMQQSsoHandler qqsso = new UMQQSsoHandler(this, qqAppId, qqAppKey);
        qqsso.addToSocialSDK();

        // qqzone
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, qqAppId, qqAppKey);
        qZoneSsoHandler.addToSocialSDK();

        // weixinsso
        String wxId = ThirdPartyKeys.getWeixinAppId(this);
        String wxSecret = ThirdPartyKeys.getWeixinAppSecret(this);
        UMWXHandler wxHandler = new UMWXHandler(getApplicationContext(),wxId, wxSecret);
        wxHandler.addToSocialSDK();

        // weixin circle.
        UMWXHandler wxCircleHandler = new UMWXHandler(getApplicationContext(), wxId, wxSecret);
        // A second WeChat handler with the circle flag set gives WEIXIN_CIRCLE its own handler
        // next to plain WEIXIN.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        // sina sso
        SinaSsoHandler sinSsohandler = new SinaSsoHandler();
        // The Sina and Tencent Weibo handlers are put into the config's SSO map, where
        // onActivityResult looks them up by request code.
        mController.getConfig().setSsoHandler(sinSsohandler);

        // tencent sso.
        TencentWBSsoHandler tcWbSsohandler = new TencentWBSsoHandler();
        mController.getConfig().setSsoHandler(tcWbSsohandler);
    }

    // release social sdk
    private void releaseConfig(){
        // Returns early when nothing is set up, so calling it before any share or twice in a row
        // does nothing.
        if (mController == null)
            return;
        // Unregisters the listener, empties the config's listeners and SSO map, and detaches the
        // config, so the next initConfig starts from an empty state.
        mController.unregisterListener(snsPostListener);
        mController.getConfig().cleanListeners();
        mController.getConfig().getSsoHandlersMap().clear();
        mController.setConfig(null);
        mController = null;
    }

    // 分享完成的监听接口
    public void setShareListener(ShareListener shareListener){
        this.shareListener = shareListener;
    }

    /**
     * The same instance is both registered on the controller and passed to openShare.
     */
    private SnsPostListener snsPostListener = new SnsPostListener() {
        @Override
        public void onStart() {
            GyLog.d(TAG,"onStart:");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
            GyLog.d(TAG,"onComplete:" + platform + ", " + stCode + ", " + entity);
            // Maps each known platform to its stats code; other platforms such as SMS skip stats
            // but still reach shareListener below.
            if (SHARE_MEDIA.QQ.equals(platform)){
                // StatsReporter.lastValue is a static field read at completion time, not at the
                // time the share started.
                StatsReporter.getInstance().reportShare(BaseSocialActivity.this,StatsReporter.lastValue,"qq");
            } else if (SHARE_MEDIA.WEIXIN.equals(platform)){
                StatsReporter.getInstance().reportShare(BaseSocialActivity.this,StatsReporter.lastValue,"wct");
            } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(platform)){
                StatsReporter.getInstance().reportShare(BaseSocialActivity.this,StatsReporter.lastValue,"wf");
            } else if (SHARE_MEDIA.QZONE.equals(platform)){
                StatsReporter.getInstance().reportShare(BaseSocialActivity.this,StatsReporter.lastValue,"qzone");
            } else if (SHARE_MEDIA.TENCENT.equals(platform)){
                StatsReporter.getInstance().reportShare(BaseSocialActivity.this,StatsReporter.lastValue,"tweb");
            }
            // Receives the values saved by the most recent share call, even if a later call has
            // changed them.
            if (shareListener!=null){
                shareListener.onShareComplete(platform,shareTitle,shareContent);
            }
        }
    };

    /** 将授权结果交给对应的 SSO 处理器 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once releaseConfig has run, or before the first share, results are ignored because there
        // is no handler map to search.
        if (mController != null) {
            UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        releaseConfig();
        super.onDestroy();
    }

    // 短信 QQ QQ空间 微信 朋友圈 新浪微博 腾讯微博
    public void shareContent(String title, String content, String iconPath, String targetUrl){

        // Releasing before initializing throws away the previous controller, so content and
        // handlers from an earlier share never carry over.
        releaseConfig();
        initConfig();

        // load icon
        UMImage localImage = null;
        if (!TextUtils.isEmpty(iconPath)){
            try {
                if (iconPath.startsWith("http")){
                    localImage = new UMImage(BaseSocialActivity.this, iconPath);
                } else {
                    localImage = new UMImage(BaseSocialActivity.this, new File(iconPath));
                }
            } catch (Exception e){

            }
        }
        // The fallback launcher icon means every platform below always gets an image.
        if (localImage == null){
            localImage = new UMImage(this,R.drawable.ic_launcher);
        }

        // 设置短信分享内容
        SmsShareContent smsShareContent = new SmsShareContent();
        smsShareContent.setShareContent(content);//内容
        mController.setShareMedia(smsShareContent);

        // 设置QQ分享内容
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setTitle(title);//标题
        qqShareContent.setShareContent(content);//内容
        qqShareContent.setShareImage(localImage);//图片
        qqShareContent.setTargetUrl(targetUrl);//链接
        mController.setShareMedia(qqShareContent);

        // 设置QQ空间分享内容
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setTitle(title);//标题
        qzone.setShareContent(content);//内容
        qzone.setTargetUrl(targetUrl);//链接
        qzone.setShareImage(localImage);//图片
        mController.setShareMedia(qzone);

        // 设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTitle(title);//标题
        weixinContent.setShareContent(content);//内容
        weixinContent.setTargetUrl(targetUrl);//链接
        weixinContent.setShareImage(localImage);//图片
        mController.setShareMedia(weixinContent);

        // 设置微信朋友圈分享内容
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setTitle(content);//标题
        circleMedia.setShareContent(content);//内容
        circleMedia.setShareImage(localImage);//图片
        circleMedia.setTargetUrl(targetUrl);//链接
        mController.setShareMedia(circleMedia);

        // 设置新浪微博分享内容
        SinaShareContent sinaShareContent = new SinaShareContent();
        sinaShareContent.setTitle(title);//标题
        sinaShareContent.setShareContent(content);//内容
        sinaShareContent.setShareImage(localImage);//图片
        sinaShareContent.setTargetUrl(targetUrl);//链接
        mController.setShareMedia(sinaShareContent);

        // 设置腾讯微博分享内容
        TencentWbShareContent tencentWbShareContent = new TencentWbShareContent();
        tencentWbShareContent.setTitle(title);//标题
        tencentWbShareContent.setShareContent(content);//内容
        tencentWbShareContent.setShareImage(localImage);//图片
        tencentWbShareContent.setTargetUrl(targetUrl);//链接
        mController.setShareMedia(tencentWbShareContent);

        // 保存标题和内容, 供分享完成回调使用
        this.shareTitle = title;
        this.shareContent = content;

        // 打开共享面板.
        mController.openShare(this, snsPostListener);
    }

    /**
     * 分享本地图片文件
     */
    public void shareNativeImage(String title, String content, File file, String targetUrl){
        // The same rebuild as in shareContent, so this call does not depend on an earlier share.
        releaseConfig();
        initConfig();

        // The file is used as given, with none of the URL handling or launcher-icon fallback that
        // shareContent applies.
        UMImage localImage = new UMImage(BaseSocialActivity.this, file);

        // 设置短信分享内容
        SmsShareContent smsShareContent = new SmsShareContent();
        smsShareContent.setShareContent(content);//内容
        mController.setShareMedia(smsShareContent);

        // 设置QQ分享内容
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setTitle(title);//标题
        qqShareContent.setShareContent(content);//内容
        qqShareContent.setShareImage(localImage);//图片
        qqShareContent.setTargetUrl(targetUrl);//链接
        mController.setShareMedia(qqShareContent);

        // 设置QQ空间分享内容
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setTitle(title);//标题
        qzone.setShareContent(content);//内容
        qzone.setTargetUrl(targetUrl);//链接
        qzone.setShareImage(localImage);//图片
        mController.setShareMedia(qzone);

        // 设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTitle(title);//标题
        weixinContent.setShareContent(content);//内容
        weixinContent.setTargetUrl(targetUrl);//链接
        weixinContent.setShareImage(localImage);//图片
        mController.setShareMedia(weixinContent);

        // 设置微信朋友圈分享内容
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setTitle(title);//标题
        circleMedia.setShareContent(content);//内容
        circleMedia.setShareImage(localImage);//图片
        circleMedia.setTargetUrl(targetUrl);//链接
        mController.setShareMedia(circleMedia);

        // 设置新浪微博分享内容
        SinaShareContent sinaShareContent = new SinaShareContent();
        sinaShareContent.setTitle(title);//标题
        sinaShareContent.setShareContent(content);//内容
        sinaShareContent.setShareImage(localImage);//图片
        sinaShareContent.setTargetUrl(targetUrl);//链接
        mController.setShareMedia(sinaShareContent);

        // 设置腾讯微博分享内容
        TencentWbShareContent tencentWbShareContent = new TencentWbShareContent();
        tencentWbShareContent.setTitle(title);//标题
        tencentWbShareContent.setShareContent(content);//内容
        tencentWbShareContent.setShareImage(localImage);//图片
        tencentWbShareContent.setTargetUrl(targetUrl);//链接
        mController.setShareMedia(tencentWbShareContent);

        // 保存标题和内容, 供分享完成回调使用
        this.shareTitle = title;
        this.shareContent = content;

        // 打开共享面板.
        mController.openShare(this, snsPostListener);
    }
}
