/*
 * Receives WeChat's callback intents and routes the answer that comes back. onCreate builds the
 * API object with the app id, registers it and hands it the launching intent; onNewIntent does the
 * same for an intent delivered to a running instance. handleIntent calls onReq or onResp with this
 * activity as handler. A sign-in answer goes to the current ThirdPartActivity; any other answer is
 * sent to AdvertCallback listeners and shown as a toast. Both paths finish the activity.
 */
package com.branelia.glorymobi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.branelia.ThirdPartyKeys;
import com.branelia.channelmobileteacher.R;
import com.branelia.event.AdvertCallback;
import com.branelia.event.EventBus;
import com.branelia.thirdpart.ThirdPartActivity;
import com.cyrerex.lib.utils.GyLog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXOAuth;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String appid = ThirdPartyKeys.getWeixinAppId(this);
		wxApi = WXAPIFactory.createWXAPI(this, appid, false);
		wxApi.registerApp(appid);
		// Handing the intent over with this as handler is what triggers onReq or onResp.
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent in step with the intent being handled,
		// rather than the one that first launched the activity.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		// Requests are only logged; the switch has no cases, so every request type falls to
		// default.
		GyLog.d("------------WXEntryActivity onReq："+req.getType());
		switch (req.getType()) {
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		// A sign-in answer goes to the waiting sign-in screen: WeChat's server turns its code into
		// the user's token and openid; a refusal hands on null.
		if (resp instanceof SendAuth.Resp && ThirdPartActivity.getInstance() != null) {
			// A sign-in answer that arrives while no ThirdPartActivity instance exists fails the
			// test above and falls through to the share path below, where it gets a toast.
			ThirdPartActivity.getInstance().handleWeixinResponse(resp.errCode != BaseResp.ErrCode.ERR_OK ? null
					: WXOAuth.accessToken(ThirdPartyKeys.getWeixinAppId(this), ThirdPartyKeys.getWeixinAppSecret(this), ((SendAuth.Resp) resp).code));
			finish();
			return;
		}
		// Listeners get the raw error code before any toast is chosen, so they see it even when it
		// matches none of the cases below.
		EventBus.notifyEvent(AdvertCallback.class, resp.errCode);
		GyLog.d("------------WXEntryActivity onResp："+resp.errCode);
		String result;

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = getString(R.string.send_complete);
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = getString(R.string.send_cancel);
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = getString(R.string.send_refuse);
			break;
		// Any code other than the three matched above shows the same cancel text as a user cancel.
		default:
			result = getString(R.string.send_cancel);
			break;
		}
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();	
		finish();
			
	}
}
