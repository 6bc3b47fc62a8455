/*
 * Builds analytics events and hands them to UploadQueue. Most report methods fill a HashMap, join
 * it with toQueryString, and wrap it with buildEncodedKey as a URL-encoded
 * "time#userKey#action#params" string. The queue's worker thread later passes each string to
 * reportDeviceInfo, which sends it in the session field of a signed GET request. Launch reporting
 * is delayed: reportLaunch records lastLaunchTime and posts a ReportTask that turns off enabled,
 * and reportPlayEnd measures its duration from that same static time.
 */
package com.branelia.analytics;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.common.util.HashUtils;
import com.branelia.AppEnvironment;
import com.branelia.AppState;
import com.branelia.BraneliaApp;
import com.branelia.network.api.BaseApi;
import com.branelia.utility.ConnectionUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.HttpUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class StatsReporter extends BaseApi
{
	private static StatsReporter instance = null;
	
	private StatsReporter()
	{
	}

	/**
	 * Lazily creates the single instance. The method is synchronized, so two threads making the
	 * first call at the same time still share one object.
	 */
	public static synchronized StatsReporter getInstance()
	{
		if (instance == null)
		{
			instance = new StatsReporter();
		}
			
		return instance;
	}
	
	// 为 false 时不再上报启动统计
	boolean enabled = true;
	
	/**
	 * Builds a new formatter on each call, in the device's default time zone. The pattern already
	 * puts a literal "+" between the date and the time.
	 */
	private String timestamp() 
	{
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd+HH:mm:ss");
		return formatter.format(currentTime);
	}
	
	private String getDeviceId()
	{
		return ConnectionUtils.getUserKey(BraneliaApp.getInstance().getApplicationContext());
	}
	
	/**
	 * Example: userKey "abc", action "buy", param "id=7" gives "<time>#abc#buy#id=7", which is
	 * then encoded. Each "#" becomes %23, "=" becomes %3D, and the "+" and ":" of the timestamp
	 * become %2B and %3A, so the whole event is one query-safe token.
	 */
	public String buildEncodedKey(String userKey, String action, String param)
	{
		String key = timestamp();
		key = key.replace(" ", "+");
		key = key + "#" + userKey + "#" + action + "#" + param;
		return urlEncode(key);
	}
	
	/**
	 * Logs the raw, unencoded text before encoding it. If encoding throws, the raw text is
	 * returned instead, so callers always get a string back.
	 */
	public String urlEncode(String text) 
	{
		try {
			Log.i("jhmanager", "jhmanager-----"+text);
			return URLEncoder.encode(text, "UTF-8");
		} catch (Exception e) {
			return text;
		}
	}
	
	/**
	 * An empty map gives "". Otherwise each entry adds "$key=value" and the first "$" is then
	 * dropped, so {id=7, ref=home} gives "id=7$ref=home" or "ref=home$id=7". The order follows
	 * HashMap iteration, not the order of insertion.
	 */
	public String toQueryString(HashMap<String, String> param)
	{
		String rtn = "";
		if (param.size() == 0)
		{
			return rtn;
		}
		
		for (String key : param.keySet())
		{
			rtn += ("$" + key + "=" + param.get(key));
		}
		
		return rtn.substring(1);
	}
	
	/**
	 * Static and set from outside this class. reportLogin reads it as is, so a value that was
	 * never set is sent as "null".
	 */
	public static String loginType;

	public void reportLogin(BaseFragmentActivity activity)
	{
		HashMap<String, String> param = new HashMap<String, String>();
		
		param.put(StatsKeys.loginTypeKey, loginType);
		if (AppState.getInstance().getCurrentUser() != null )
		{
			if (!TextUtils.isEmpty(AppState.getInstance().getCurrentUser().loginAccount))
			{
				String accountString = AppState.getInstance().getCurrentUser().loginAccount;
				accountString = accountString.replace("@", "mail");
				param.put(StatsKeys.accountKey, accountString);
			}
		}
		else
		{
			param.put(StatsKeys.accountKey, "");
		}
		param.put(StatsKeys.vipStatusKey, "" + AppState.getInstance().getVipDaysLeft());
		
		//发送上报请求
		String encodedKey = getInstance().buildEncodedKey(ConnectionUtils.getUserKey(activity), StatsKeys.loginAction, getInstance().toQueryString(param));
		
		UploadQueue.getInstance().enqueueUrl(encodedKey);
	}
	
	// 分享统计
	public void reportShare(BaseFragmentActivity activity, String type, String content)
	{
		HashMap<String, String> param = new HashMap<String, String>();

		param.put(StatsKeys.shareTypeKey, type);
		param.put(StatsKeys.contentKey, content);

		// 发送上报请求
		String encodedKey = getInstance().buildEncodedKey(ConnectionUtils.getUserKey(activity), StatsKeys.shareAction, getInstance().toQueryString(param));

		UploadQueue.getInstance().enqueueUrl(encodedKey);
	}

	// 搜索统计
	public void reportSearch(BaseFragmentActivity activity, String key, String type, String searchNum, String ref)
	{
		HashMap<String, String> param = new HashMap<String, String>();

		param.put(StatsKeys.searchKeyword, key);
		param.put(StatsKeys.searchTypeKey, type);
		param.put(StatsKeys.searchNumKey, searchNum);
		param.put(StatsKeys.refKey, ref);

		// 发送上报请求
		String encodedKey = getInstance().buildEncodedKey(ConnectionUtils.getUserKey(activity), StatsKeys.searchAction, getInstance().toQueryString(param));

		UploadQueue.getInstance().enqueueUrl(encodedKey);
	}
	
	// 购买统计
	public void reportBuy(BaseFragmentActivity activity, String key)
	{
		HashMap<String, String> param = new HashMap<String, String>();
		
		param.put(StatsKeys.idKey, key);
		
		// 发送上报请求
		String encodedKey = getInstance().buildEncodedKey(ConnectionUtils.getUserKey(activity), StatsKeys.buyAction, getInstance().toQueryString(param));
		
		UploadQueue.getInstance().enqueueUrl(encodedKey);
	}
	
	// 页面统计
	public String currentPage = "";
	/**
	 * Updates currentPage before the event is queued, so it reflects the last page reported even
	 * if sending the event never happens.
	 */
	public void reportPageView(BaseFragmentActivity activity,String id, String ref)
	{
	    HashMap<String, String> param = new HashMap<String, String>();
        
        param.put(StatsKeys.pageIdKey, id);
        param.put(StatsKeys.pageRefKey, ref);
        
        currentPage = id;
        
        // 发送上报请求
        String encodedKey = getInstance().buildEncodedKey(ConnectionUtils.getUserKey(activity), StatsKeys.pageAction, getInstance().toQueryString(param));
        
        UploadQueue.getInstance().enqueueUrl(encodedKey);
	}
	
	// 详情页统计 
	public void reportView(BaseFragmentActivity activity, String id, String dur, String adur, String pnum, String ref)
	{
	    HashMap<String, String> param = new HashMap<String, String>();
        
        param.put(StatsKeys.viewIdKey, id);
        param.put(StatsKeys.viewDurationKey, dur);
        param.put(StatsKeys.adurKey, adur);
        param.put(StatsKeys.pnumKey, pnum);
        param.put(StatsKeys.viewRefKey, ref);
        
        // 发送上报请求
        String encodedKey = getInstance().buildEncodedKey(ConnectionUtils.getUserKey(activity), StatsKeys.viewAction, getInstance().toQueryString(param));
        
        UploadQueue.getInstance().enqueueUrl(encodedKey);
	}
	
	public void reportListView(BaseFragmentActivity activity, String id, String dur, String adur, String pnum)
    {
        HashMap<String, String> param = new HashMap<String, String>();
        
        param.put(StatsKeys.viewIdKey, id);
        param.put(StatsKeys.viewDurationKey, dur);
        param.put(StatsKeys.adurKey, adur);
        param.put(StatsKeys.pnumKey, pnum);
        
        // 发送上报请求
        String encodedKey = getInstance().buildEncodedKey(ConnectionUtils.getUserKey(activity), StatsKeys.listViewAction, getInstance().toQueryString(param));
        
        UploadQueue.getInstance().enqueueUrl(encodedKey);
    }
	
	/**
	 * Takes no activity: the user key comes from getDeviceId, which uses the application context.
	 * So this method, like the three action reports, can be called from code without an activity.
	 */
	public void reportVideoView(String id)
    {
        HashMap<String, String> param = new HashMap<String, String>();
        
        param.put(StatsKeys.idKey, id);

        // 发送上报请求
        String encodedKey = getInstance().buildEncodedKey(getDeviceId(), StatsKeys.videoViewAction, getInstance().toQueryString(param));
        
        UploadQueue.getInstance().enqueueUrl(encodedKey);
    }
	
	// kv统计 
	public void reportKv(BaseFragmentActivity activity, String id, String ly, String tly, String dj, String zm, String anum, String qnum, String snum)
	{
	    HashMap<String, String> param = new HashMap<String, String>();
        
        param.put(StatsKeys.kvIdKey, id);
        param.put(StatsKeys.lyKey, ly);
        param.put(StatsKeys.tlyKey, tly);
        param.put(StatsKeys.djKey, dj);
        param.put(StatsKeys.zmKey, zm);
        param.put(StatsKeys.anumKey, anum);
        param.put(StatsKeys.qnumKey, qnum);
        param.put(StatsKeys.snumKey, snum);
        
        // 发送上报请求
        String encodedKey = getInstance().buildEncodedKey(ConnectionUtils.getUserKey(activity), StatsKeys.kvAction, getInstance().toQueryString(param));
        
        UploadQueue.getInstance().enqueueUrl(encodedKey);
	}
	
	// 上报推送标题 
	public void reportPushAccess(Context context, String title)
	{
		HashMap<String, String> param = new HashMap<String, String>();

		param.put(StatsKeys.titleKey, title);

		// 发送上报请求
		String encodedKey = getInstance().buildEncodedKey(ConnectionUtils.getUserKey(context), StatsKeys.pushAccessAction, getInstance().toQueryString(param));

		UploadQueue.getInstance().enqueueUrl(encodedKey);
	}
	
	// 上报推送标题
	public void reportPushOpen(Context context, String title)
	{
		HashMap<String, String> param = new HashMap<String, String>();

		param.put(StatsKeys.pushTitleKey, title);

		// 发送上报请求
		String encodedKey = getInstance().buildEncodedKey(ConnectionUtils.getUserKey(context), StatsKeys.openPushAction, getInstance().toQueryString(param));

		UploadQueue.getInstance().enqueueUrl(encodedKey);
	}
	
	// 发送统计请求，参数作为 session 字段上传
	public void reportDeviceInfo(String mac)
	{
		// mac must be non-null, because it is lowercased unconditionally. When UploadQueue calls
		// this method, mac is an already URL-encoded event, and lowercasing also lowers the hex
		// digits of its %XX escapes, which still decode to the same bytes.
		StringBuffer urlparams = new StringBuffer();
        // datatype
        urlparams.append(StatsKeys.dataTypeKey);
        urlparams.append("=");
        urlparams.append("guaeng");
        // os
        urlparams.append("&");
        urlparams.append(StatsKeys.osKey);
        // The os value is "android_" or, on HD builds, "androidpad_", followed by the release
        // string and then lowercased as a whole.
        String os = "android_" + Build.VERSION.RELEASE;
        if (AppEnvironment.isBraneliaHd())
        {
			os = "androidpad_" + Build.VERSION.RELEASE;
		}
        urlparams.append("=");
        urlparams.append(os.toLowerCase());

        // version
        urlparams.append("&");
        urlparams.append(StatsKeys.versionKey);
        urlparams.append("=");
        urlparams.append(AppEnvironment.versionName);

        // pb
        urlparams.append("&");
        urlparams.append(StatsKeys.pbKey);
        urlparams.append("=");
        urlparams.append(AppEnvironment.channel + "");

        // userkey
        urlparams.append("&");
        urlparams.append(StatsKeys.userKey);
        urlparams.append("=");
        urlparams.append(AppEnvironment.deviceId);

        // ua
        urlparams.append("&");
        urlparams.append(StatsKeys.userAgentKey);
        urlparams.append("=");
        String ua = Build.MODEL;
        // Spaces become underscores before lowercasing, so a model "Model X1" is sent as
        // "model_x1" without needing URL encoding.
        ua = ua.replace(" ", "_");
        ua = ua.toLowerCase();
        urlparams.append(ua);

        // pushid
        urlparams.append("&");
        urlparams.append(StatsKeys.pushIdKey);
        urlparams.append("=");
        // Starts from an empty string so that toLowerCase never runs on a missing session key.
        String pushId = "";
        if (!TextUtils.isEmpty(AppState.getInstance().getSessionKey()))
        {
			pushId = AppState.getInstance().getSessionKey();
		}
        pushId = pushId.toLowerCase();
        urlparams.append(pushId);

        // session
        urlparams.append("&");
        urlparams.append(StatsKeys.sessionKey);
        urlparams.append("=");

        mac = mac.toLowerCase();
        urlparams.append(mac);

        // isupdate
        urlparams.append("&");
        urlparams.append(StatsKeys.isUpdateKey);
        urlparams.append("=");
        urlparams.append(AppEnvironment.unusedPath);

        String signature = "";
        // The signature is taken here, over everything up to and including isupdate. Parameters
        // appended after this line do not affect it, but adding one before it changes what the
        // server must hash.
        signature = sign(urlparams.toString());

        // sver
        urlparams.append("&");
        urlparams.append(StatsKeys.softwareVersionKey);
        urlparams.append("=");
        urlparams.append("V1");

        // signature
        urlparams.append("&");
        urlparams.append(StatsKeys.signatureKey);
        urlparams.append("=");
        signature = signature.toLowerCase();
        urlparams.append(signature);

        String urlString = StatsKeys.statsUrl + urlparams.toString();

		// The callback is null, so the result is ignored. By this point the queue has already
		// removed the task, so a failed send is not tried again.
		HttpUtils.getInstance().getData(urlString, null);
	}
	
	public String sign(String data)
	{
        // reportDeviceInfo lowercases this result before sending it.
        return HashUtils.hash(data);
	}
	
	public void setEnabled(boolean enable)
	{
		enabled = enable;
	}
	
	/**
	 * Set from SystemClock.uptimeMillis, only when reportLaunch runs with enabled true. If
	 * reportPlayEnd runs before any launch, the value is still 0 and the duration becomes the
	 * uptime since boot.
	 */
	public static long lastLaunchTime;
	
	public static String lastValue;

	public void reportLaunch(BaseFragmentActivity activity)
	{
		// Each call made while enabled is true posts its own task, because only ReportTask.run
		// clears the flag.
		if (enabled)
        {
				lastLaunchTime = SystemClock.uptimeMillis();
				
				final HashMap<String, String> param = new HashMap<String, String>();
				
				param.put(StatsKeys.typeKey, activity.launchFrom);
		
				// The activity's handler runs the task 3000 ms later, and ReportTask finishes and
				// sends the launch parameters then.
				activity.getHandler().postDelayed(new ReportTask(this, param, activity), 3000);
			}
	}
	
	public void reportPlayEnd(BaseFragmentActivity activity)
	{
		final HashMap<String, String> param = new HashMap<String, String>();
		
        long now = SystemClock.uptimeMillis();
        // Example: a launch at uptime 5000 ms and an end at 65500 ms give (65500 - 5000) / 1000.0f
        // = 60.5, which is sent as "60.5".
        float seconds = (now - lastLaunchTime) / 1000.0f;
        param.put(StatsKeys.durationKey, seconds + "");
        
        String encodedKey = getInstance().buildEncodedKey(ConnectionUtils.getUserKey(activity), StatsKeys.endActionName, getInstance().toQueryString(param));
        
        UploadQueue.getInstance().enqueueUrl(encodedKey);
	}
	
	public void reportActionType(String from)
	{
		HashMap<String, String> param = new HashMap<String, String>();

		param.put(StatsKeys.actionTypeKey, from);

		// Sends the generic "action" name with only the type. reportAction adds ct and
		// reportActionDetail adds the view keys, all under that same action name.
		String encodedKey = getInstance().buildEncodedKey(getDeviceId(), StatsKeys.actionKey, getInstance().toQueryString(param));

		UploadQueue.getInstance().enqueueUrl(encodedKey);
	}
	
	public void reportAction(String from, String ct)
    {
        HashMap<String, String> param = new HashMap<String, String>();

        param.put(StatsKeys.actionTypeKey, from);
        param.put(StatsKeys.ctKey, ct);

        String encodedKey = getInstance().buildEncodedKey(getDeviceId(), StatsKeys.actionKey, getInstance().toQueryString(param));

        UploadQueue.getInstance().enqueueUrl(encodedKey);
    }
	
	public void reportActionDetail(String from, String id, String dur, String adur, String pnum)
    {
	    HashMap<String, String> param = new HashMap<String, String>();
        
        param.put(StatsKeys.actionTypeKey, from);
        param.put(StatsKeys.viewIdKey, id);
        param.put(StatsKeys.viewDurationKey, dur);
        param.put(StatsKeys.adurKey, adur);
        param.put(StatsKeys.pnumKey, pnum);

        String encodedKey = getInstance().buildEncodedKey(getDeviceId(), StatsKeys.actionKey, getInstance().toQueryString(param));

        UploadQueue.getInstance().enqueueUrl(encodedKey);
    }
}
