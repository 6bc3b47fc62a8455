/*
 * Runs one third-party login (QQ, Weibo or WeChat) for the type passed by launch, then turns the
 * platform's token and id into an app login through LoginApi.bindLogin. onResume starts the chosen
 * flow once. SDK replies come back through the listener classes or handleWeixinResponse and lead
 * to loginThirdPart, whose LoginCallback stores the user and finishes. A static instance exposes
 * the live screen while it exists.
 */
package com.branelia.thirdpart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branelia.AppState;
import com.branelia.ThirdPartyKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.LoginApi;
import com.branelia.network.model.HDUserModel;
import com.branelia.utility.Direction;
import com.branelia.utility.ResourceUtils;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import org.json.JSONObject;

/**
 * 
 * 第三方登录界面
 * 
 */

public class ThirdPartActivity extends BaseFragmentActivity {
	private static ThirdPartActivity instance;
	/**
	 * Returns the screen between onCreate and onDestroy, and null otherwise.
	 */
	public static ThirdPartActivity getInstance(){
		return instance;
	}

	/**
	 * The login type travels as "extra0"; onCreate reads it back with 2 (QQ) as the default.
	 */
	public static void launch(Activity activity, int loginType, int requestCode) {
		Intent intent = null;
		GyLog.d(activity.getClass().getSimpleName(), "call ThirdPartActivity ----------------------------");
		intent = new Intent(activity, ThirdPartActivity.class);
		intent.putExtra("extra0", loginType);
		ViewEffectUtils.startActivityWithAnimation(activity, intent, requestCode, Direction.HORIZONTAL);
	}

	private String qqAppId;
	private String qqScope;

	private String sinaAppKey;
	private String sinaAppSecret;
	private String sinaRedirectUrl;//授权回调地址，应用接收服务器返回code的地址
	private String sinaScope;   // OAuth2的Scope

	private String wxAppId; //App Id

	private Tencent tencent;
	private IWXAPI wxApi;

	
	/**
	 * Also used in onActivityResult to find the SSO handler for a request code.
	 */
	private UMSocialService umSocialService = UMServiceFactory.getUMSocialService("com.umeng.share");

	/**
	 * Set by handleWeixinResponse; onResume checks it to tell whether WeChat has answered.
	 */
	private boolean weixinResponded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_third_part_login);
		
		instance=this;
		initConfig();

		
		// started survives recreation under "extra0", so a rebuilt screen does not open the
		// platform login a second time.
		if (savedInstanceState != null) {
			started = savedInstanceState.getBoolean("extra0");
		}
		Intent intent = getIntent();
		loginType = intent.getIntExtra("extra0", 2);

	}
	
	private void initConfig(){
		qqAppId = ThirdPartyKeys.getQqAppId(this);
		qqScope = "all";
		
		sinaAppSecret= ThirdPartyKeys.getWeiboAppId(this);
		sinaRedirectUrl="http://sns.whalecloud.com/sina2/callback";
		sinaScope="email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
		
		wxAppId= ThirdPartyKeys.getWeixinAppId(this);
		sinaAppKey= ThirdPartyKeys.getWeixinAppSecret(this);
		
	}
	
	@Override
	protected void onDestroy() {
		instance=null;
		super.onDestroy();
	
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The first resume starts the login 300 ms later through the handler. Any later resume,
		// such as one on coming back from WeChat, finishes a type 3 login that has had no reply
		// yet.
		if (!started) {
			started = true;
			getHandler().postDelayed(new Runnable(){

				@Override
				public void run() {
					loginByType();
				}
				
			}, 300);
		} else {
			if (loginType == 3 && !weixinResponded) {
				finish();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("extra0", started);
	}

	private boolean started = false;
	int loginType;

	/**
	 * Sets the stats label and picks the flow: 2 is QQ, 4 is Weibo through Umeng OAuth and 3 is
	 * WeChat. Any other value starts nothing and leaves the screen open.
	 */
	final void loginByType() {
		if (loginType == 2) {
			StatsReporter.loginType="qq";
			loginQQ();
		} else if (loginType == 4) {
			StatsReporter.loginType="swb";
			loginWeibo();
		} else if (loginType == 3) {
			StatsReporter.loginType="wct";
			loginWeixin();
		}
	}

	/**
	 * Shows loading and sends the token and openId to bindLogin; expiresIn is not forwarded.
	 * LoginCallback hides loading, then finishes with the user on success or cancels on failure.
	 */
	final void loginThirdPart(int type, String token, String openId, String expiresIn) {
		showLoading(true);
		LoginApi.bindLogin(type, null, null, openId, token, new LoginCallback(this));
	}


	/**
	 * A non-null user becomes the current user with RESULT_OK and no data, while null gives
	 * RESULT_CANCELED; both finish.
	 */
	void setResultAndFinish(HDUserModel user) {
		if (user != null) {
			AppState.getInstance().setCurrentUser(user);
			setResult(RESULT_OK);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	private void loginQQ() {
		// Kept in a field so onActivityResult can hand the login reply to it.
		tencent = Tencent.createInstance(qqAppId, getApplicationContext());
		tencent.login(this, qqScope, new QQAuthListener(this));
	}

	/**
	 * Marks the reply as seen before anything else, so onResume will not close the screen while
	 * the login runs. A null result finishes without setting a result, and a missing key throws
	 * JSONException and cancels.
	 */
	public void handleWeixinResponse(JSONObject result) {
		weixinResponded = true;
		try {
			GyLog.d("onWeixinAuthResp() " + result);
			if (result != null) {
				String token = result.getString("access_token");
				String openId = result.getString("openid");
				String expiresIn = result.getString("expires_in");
				loginThirdPart(loginType, token, openId, expiresIn);
			} else {
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			setResultAndFinish(null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes the result to the QQ SDK if a QQ login was started, and to the Umeng SSO handler
		// registered for this request code, if any.
		if (tencent != null) {
			tencent.onActivityResult(requestCode, resultCode, data);
		}
		UMSsoHandler ssoHandler = umSocialService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	private void loginWeibo() {
		startOauth(SHARE_MEDIA.SINA);
	}

	private void loginWeixin() {
		// Created once per screen and reused on a repeat call.
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
		}
		//微信没有安装
		if(!wxApi.isWXAppInstalled()){
			ToastUtils.showToast(this, ResourceUtils.getString(R.string.app_str1105));
			finish();
		}
		wxApi.registerApp(wxAppId);

		// sendReq only sends the request; this class processes the outcome in
		// handleWeixinResponse.
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		wxApi.sendReq(req);
	}



	private void startOauth(SHARE_MEDIA platform){
		// First Weibo step: AuthListener checks for a uid and then calls fetchUserInfo, whose
		// UserInfoListener makes the login call.
		umSocialService.doOauthVerify(this, platform, new AuthListener(this));
	}

	final void fetchUserInfo(SHARE_MEDIA platform) {
		umSocialService.getPlatformInfo(this, platform, new UserInfoListener(this));
	}



}
