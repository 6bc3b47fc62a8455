/*
 * Receives broadcasts from a push SDK and turns them into app behaviour: a pass-through payload
 * becomes a notification, an in-app action or stored state, and a client ID is saved and sometimes
 * reported to the server. onReceive sorts broadcasts by the "action" extra. handlePush parses the
 * JSON payload and picks a target screen from "type" (and, for type 300, from "directType" and
 * "directForward"). It either shows a notification through showNotification or acts directly, then
 * always posts an EventMessage carrying the type and data. Static preference-backed flags record
 * unseen chat, fans, group, fk and pl items for other screens to read.
 */
package com.branelia.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.branelia.AppState;
import com.branelia.BraneliaApp;
import com.branelia.activity.WebPageActivity;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.event.ChatMessageObserver;
import com.branelia.event.EventBus;
import com.branelia.event.EventMessage;
import com.branelia.event.PayStatusListener;
import com.branelia.library.AddWishBookStep1Activity;
import com.branelia.library.BookListActivity;
import com.branelia.library.ChatActivity;
import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.library.CommentListActivity;
import com.branelia.library.ConvertGuaBiActivity;
import com.branelia.library.FeedbackActivity;
import com.branelia.library.GoodListActivity;
import com.branelia.library.HDTVConnectActivity;
import com.branelia.library.MedalActivity;
import com.branelia.library.MooreHomeActivity;
import com.branelia.library.MooreLibraryDetailActivity;
import com.branelia.library.NewMainActivity;
import com.branelia.library.ParentModeActivity;
import com.branelia.library.PushDispatcherActivity;
import com.branelia.library.RankActivity;
import com.branelia.library.ReadRecordActivity;
import com.branelia.library.RecommendChilerenActivity;
import com.branelia.library.WatchTvActivity;
import com.branelia.library.WorksManagerActivity;
import com.branelia.manager.LearnWeekManager;
import com.branelia.network.api.ClientIdApi;
import com.branelia.network.model.LearnweekModel;
import com.branelia.network.model.NativeLearnWeekModel;
import com.branelia.utility.ActivityTracker;
import com.branelia.utility.DateUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Android creates a new receiver object for each broadcast, so state that must outlive one call
 * lives in static fields or shared preferences.
 */
public class GexinPushReceiver extends BroadcastReceiver {

	/**
	 * Static counter used both as the notification ID and as the PendingIntent request code; it
	 * starts at 1000 and resets only when the process restarts.
	 */
	private static int notificationId = 1000;

	public GexinPushReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast with no extras is ignored.
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			GyLog.d("GexinPushReceiver", "onReceive() action=" + bundle.getInt("action"));

			// getInt returns 0 when "action" is absent, which falls through to the default branch
			// and does nothing.
			switch (bundle.getInt("action")) {
			case 10001:
				// 获取透传数据
				byte[] payload = bundle.getByteArray("payload");

				if (payload != null) {
					// Decodes the bytes with the platform default charset; a null payload is
					// dropped without logging.
					String data = new String(payload);
					GyLog.d("GexinPushReceiver", "Got Payload:" + data);
					handlePush(context, data);
				}
				break;

			case 10002:
				// 获取ClientID(CID)
				String cid = bundle.getString("clientid");
				GyLog.d("GexinPushReceiver", "Got cid:" + cid);
				// The client ID is stored on every delivery, even when it is not sent to the
				// server.
				updateClientId(cid);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Pushes are dropped entirely while no user is logged in, so no notification, event or stored
	 * flag results. Any exception thrown while handling is caught at the bottom and only printed,
	 * so a malformed push leaves no trace beyond the stack trace.
	 */
	private void handlePush(final Context context, final String data) {
		if (!AppState.getInstance().isLoggedIn()) {
			return;
		}
		try {
			JSONObject json = new JSONObject(data);

			// optInt yields 0 for a missing or non-numeric "type", which selects the default
			// branch and opens NewMainActivity.
			final int type = json.optInt("type");
			final String title = json.optString("title");
			final String text = json.optString("text");

			// jsonData stays null when "data" is empty or fails to parse; several branches check
			// it and the final event carries it as-is.
			JSONObject jsonData = null;
			String dataStr = json.optString("data");
			String name = "";
			String bbs_url = "";
			int directForward = 0;
			// The default of 1 applies only when "data" is empty; if "data" parses but lacks
			// "directType", optInt overwrites it with 0 and no directType branch in case 300
			// matches.
			int directType = 1;
			String xilieType = "";
			String idType = "";
			String urlType = "";
			int id = -1;
			String monday = "";
			String sunday = "";
			int growmore = 0;
			int growcount = 0;
			String day = "";
			// Parse errors of the inner object are swallowed so that the outer type can still be
			// handled with the defaults above.
			if (!TextUtils.isEmpty(dataStr)) {
				try {
					jsonData = new JSONObject(dataStr);
					bbs_url = jsonData.optString("bbs_url");
					name = jsonData.optString("name");
					directForward = jsonData.optInt("directForward");
					directType = jsonData.optInt("directType");
					idType = jsonData.optString("idType");
					xilieType = jsonData.optString("xilieType");
					urlType = jsonData.optString("urlType");
					id = jsonData.optInt("id");
					monday = jsonData.optString("monday");
					sunday = jsonData.optString("sunday");
					growmore = jsonData.optInt("growmore");
					growcount = jsonData.optInt("growcount");
					day = jsonData.optString("day");
					GyLog.e("xilieType = " + xilieType);
					GyLog.e("推送----------type = " + type + "------directForward = " + directForward + "---------directType = " + directType);
				} catch (Exception e) {

				}
			}

			// Branches that act immediately or only record state clear this so no notification is
			// posted.
			boolean showNotice = true;

			StatsReporter.getInstance().reportPushAccess(context, text);
			HashMap<String, String> map = new HashMap<String, String>();
			// Logs whether the push arrived while no activity was tracked as current, which is
			// treated here as the app being in the background.
			map.put("PushAccess", "background=" + (ActivityTracker.getInstance().getCurrentActivity() == null));
			GyAnalyseProxy.onEvent(BraneliaApp.getInstance(), "AppLogcat", map);

			// Branches that need a screen set its class; if none is set and a notice is still
			// shown, the fallback below targets NewMainActivity.
			Intent intent = new Intent();
			switch (type) {
			case 10:
				setNewChat(true);
				intent.setClass(context, ChatActivity.class);
				// bbs_url must hold an integer here; an empty or non-numeric value throws, and the
				// outer catch drops the whole push.
				intent.putExtra("tochildid", Integer.valueOf(bbs_url));
				intent.putExtra("tochildname", name);
				break;

			// Opens the screen at once rather than posting a notice. If "data" did not parse,
			// showNotice stays true and the empty intent falls back to a NewMainActivity
			// notification.
			case 7:
				if (jsonData != null) {
					long userid = jsonData.optLong("userid");
					long childerid = jsonData.optLong("childrenid");
					long sceneid = jsonData.optLong("sceneid");

					String lessionid = jsonData.optString("lessonid");
					String subtitle = jsonData.optString("subtitle");
					String gramur = jsonData.optString("gramurl");
					showNotice = false;
					// Starting from a live activity needs no extra flags; starting from the
					// receiver's context requires FLAG_ACTIVITY_NEW_TASK, set just below.
					BaseFragmentActivity activity = ActivityTracker.getInstance().getCurrentActivity();
					if (activity != null) {
						HDTVConnectActivity.start(activity, userid, childerid, sceneid, lessionid, subtitle, gramur);
					} else {
						Intent in = HDTVConnectActivity.createIntent(context, userid, childerid, sceneid, lessionid, subtitle, gramur);
						in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(in);
					}

				}

				break;

			case 11:
				intent.setClass(context, NewMainActivity.class);
				break;

			case 12:
				showNotice = false;
				break;

			// No class is set, so the notice that follows the payment-status event opens
			// NewMainActivity.
			case 14:
				EventBus.post(PayStatusListener.class, Boolean.valueOf(true));
				break;

			case 21:
				intent.setClass(context, ChildrenSpaceActivity.class);
				// As with Integer.valueOf above, Long.valueOf throws on an empty or non-numeric
				// bbs_url and the push is abandoned; the same holds for every push_childener_id
				// branch below.
				intent.putExtra("push_childener_id", Long.valueOf(bbs_url));
				break;

			case 20:
				intent.setClass(context, ParentModeActivity.class);
				intent.putExtra("push_page", "sign");
				break;
			case 23:
			case 46:
				intent.setClass(context, WebPageActivity.class);
				// Builds the web page URL from the fixed base plus the current user's showid,
				// URL-encoded name and photo, then appends the raw bbs_url.
				StringBuffer sb = new StringBuffer();
				sb.append("http://bbs.example/bbs/upload/portal.php?mod=index&mobile=2");
				sb.append("&userId=" + AppState.getInstance().getCurrentUser().showid);
				sb.append("&name=" + URLEncoder.encode(AppState.getInstance().getCurrentUser().name));
				sb.append("&avatorUrl=" + AppState.getInstance().getCurrentUser().photo);
				sb.append("&bbs_url=" + bbs_url);
				// extra0 to extra5 are positional extras read by WebPageActivity; every web branch
				// here sets extra0 and extra1, and the forum branches also set the close icon and
				// three flags.
				intent.putExtra("extra0", "");
				intent.putExtra("extra1", sb.toString());
				intent.putExtra("extra2", false);
				intent.putExtra("extra3", R.drawable.webpage_close_shop);
				intent.putExtra("extra4", true);
				intent.putExtra("extra5", true);
				break;
			case 25:
				intent.setClass(context, ChildrenSpaceActivity.class);
				intent.putExtra("push_childener_id", Long.valueOf(bbs_url));
				break;
			case 24:
				intent.setClass(context, ParentModeActivity.class);
				intent.putExtra("push_page", "read_record");
				break;
			case 26:
				intent.setClass(context, RecommendChilerenActivity.class);
				break;
			case 80:
				intent.setClass(context, ParentModeActivity.class);
				intent.putExtra("push_page", "setting");
				break;
			case 81:
				intent.setClass(context, ParentModeActivity.class);
				break;
			case 48:
				intent.setClass(context, ChildrenSpaceActivity.class);
				intent.putExtra("push_childener_id", Long.valueOf(bbs_url));
				break;
			case 83:
				intent.setClass(context, ParentModeActivity.class);
				intent.putExtra("push_page", "group");
				break;
			// Records the flag only; no notification is posted.
			case 501:
				setFk(true);
				showNotice = false;
				break;
			case 27:
				intent.setClass(context, NewMainActivity.class);
				intent.putExtra("push_page", "library");
				break;
			case 34:
				intent.setClass(context, NewMainActivity.class);
				intent.putExtra("push_page", "library");
				break;

			case 28:
				intent.setClass(context, MedalActivity.class);
				break;
			case 29:
				intent.setClass(context, RankActivity.class);
				intent.putExtra("push_page", 0);
				break;
			case 30:
				intent.setClass(context, RankActivity.class);
				intent.putExtra("push_page", 1);
				break;
			case 31:
				intent.setClass(context, ChildrenSpaceActivity.class);
				intent.putExtra("push_childener_id", Long.valueOf(bbs_url));
				intent.putExtra("push_page", "fens");
				break;
			case 38:
				intent.setClass(context, NewMainActivity.class);
				break;
			case 44:
				// 礼物兑换
				intent.setClass(context, ParentModeActivity.class);
				intent.putExtra("push_page", "gift_exchange");
				intent.putExtra("push_data", bbs_url);
				break;
			case 45:
				intent.setClass(context, ParentModeActivity.class);
				intent.putExtra("push_page", "works_manager");
				intent.putExtra("push_data", bbs_url);
				break;
			case 82:
				intent.setClass(context, NewMainActivity.class);
				break;
			case 47:
				intent.setClass(context, WebPageActivity.class);

				intent.putExtra("extra0", "");
				intent.putExtra("extra1", bbs_url);
				intent.putExtra("extra2", false);
				intent.putExtra("extra3", R.drawable.webpage_close_shop);
				intent.putExtra("extra4", true);
				intent.putExtra("extra5", true);
				break;
			case 32:
				intent.setClass(context, ParentModeActivity.class);
				intent.putExtra("push_page", "gift_exchange");
				intent.putExtra("push_data", bbs_url);
				break;
			case 33:
				intent.setClass(context, ChildrenSpaceActivity.class);
				intent.putExtra("push_childener_id", Long.valueOf(bbs_url));
				break;
			case 35:
				intent.setClass(context, ChildrenSpaceActivity.class);
				intent.putExtra("push_childener_id", Long.valueOf(bbs_url));
				break;
			case 39:
				intent.setClass(context, ChildrenSpaceActivity.class);
				intent.putExtra("push_childener_id", Long.valueOf(bbs_url));
				break;
			case 40:
				intent.setClass(context, RankActivity.class);
				intent.putExtra("push_page", 2);
				break;
			case 36:
				intent.setClass(context, RankActivity.class);
				intent.putExtra("push_page", 0);
				break;
			case 37:
				intent.setClass(context, RankActivity.class);
				intent.putExtra("push_page", 1);
				break;
			case 41:
				intent.setClass(context, NewMainActivity.class);
				break;
			case 22:
				intent.setClass(context, MooreHomeActivity.class);
				break;
			// Sets the pl flag and also posts a notification that opens the comment list.
			case 503:
				setPl(true);
				intent.setClass(context, CommentListActivity.class);
				intent.putExtra("from", 0);
				break;
			case 504:
				// Records the group flag without a notification.
				setGroup(true);
				showNotice = false;
				break;

			case 42:
				intent.setClass(context, ParentModeActivity.class);
				intent.putExtra("push_page", "setting");
				break;
			case 43:
				intent.setClass(context, ParentModeActivity.class);
				intent.putExtra("push_page", "setting");
				break;
			case 50:
				intent.setClass(context, RecommendChilerenActivity.class);
				break;
			case 505:
				showNotice = false;
				break;
			// Each weekly report push is stored locally before the notice is shown, so the report
			// list grows by one entry per push, duplicates included.
			case 506:
			case 507:
				// 学霸周周报
				LearnweekModel learnWeekModel = new LearnweekModel();
				learnWeekModel.day = day;
				learnWeekModel.growcount = growcount;
				learnWeekModel.id = id;
				learnWeekModel.growmore = growmore;
				learnWeekModel.monday = monday;
				learnWeekModel.sunday = sunday;
				// When the payload has a "day", date holds only the current time; otherwise it is
				// the formatted current date, two spaces, then the current time.
				if (!TextUtils.isEmpty(day)) {
					learnWeekModel.date = DateUtils.getCurrentTime();
				} else {
					learnWeekModel.date = DateUtils.formatDate(new Date()) + "  " + DateUtils.getCurrentTime();
				}
				// Appends to the stored list if one exists, creating the list when it is null or
				// empty; with no stored record at all, a new record holding just this entry is
				// added instead of updated.
				NativeLearnWeekModel nativeModel = LearnWeekManager.getInstance().queryLearnWeekMessage();
				if (nativeModel != null) {
					ArrayList<LearnweekModel> learnsmodels = nativeModel.learnweekModels;
					if (learnsmodels != null && learnsmodels.size() > 0) {
						learnsmodels.add(learnWeekModel);
					} else {
						ArrayList<LearnweekModel> list = new ArrayList<LearnweekModel>();
						list.add(learnWeekModel);
						nativeModel.learnweekModels = list;
					}

					LearnWeekManager.getInstance().upDataMessage(nativeModel);

				} else {
					NativeLearnWeekModel weekModel = new NativeLearnWeekModel();
					ArrayList<LearnweekModel> list1 = new ArrayList<LearnweekModel>();
					list1.add(learnWeekModel);
					weekModel.learnweekModels = list1;
					LearnWeekManager.getInstance().addLearnWeekMessage(weekModel);
				}

				intent.setClass(context, ParentModeActivity.class);
				intent.putExtra("push_page", "learnweek");
				break;
			case 201:
				intent.setClass(context, WatchTvActivity.class);

				// Re-parses the raw "data" string and uses getLong and getString, so a missing
				// "sceneid" or "title" throws and the outer catch drops the push.
				JSONObject obj1 = new JSONObject(dataStr);
				long sceneid1 = obj1.getLong("sceneid");
				String title2 = obj1.getString("title");
				intent.putExtra("extra0", sceneid1);
				intent.putExtra("extra1", 2);
				intent.putExtra("extra4", title2);
				GyLog.e("dataStr-------" + dataStr);
				GyLog.e("sceneId-------" + sceneid1);
				GyLog.e("title-------" + title2);
				break;
			case 202:
				// 书单
				GyLog.e("dataStr-------202------" + dataStr);
				intent.setClass(context, BookListActivity.class);

				// Needs "channelid" and "title" in "data"; either missing throws in the same way.
				JSONObject obj = new JSONObject(dataStr);
				long channelid = obj.getLong("channelid");
				String title3 = obj.getString("title");
				intent.putExtra("type", 1);
				intent.putExtra("name", title3);
				intent.putExtra("sort_id", channelid);
				break;
			case 203:
				// 帖子详情
				GyLog.e("dataStr------帖子详情" + bbs_url);
				// split the post url into path and query
				int index = bbs_url.indexOf("?");
				// Splits bbs_url at its first "?": for "post.php?mod=view&amp;tid=5", str[0] is
				// "post.php" and str[1] is "mod=view&amp;tid=5"; with no "?", str[1] is empty.
				String str[] = new String[2];
				str[0] = index < 0 ? bbs_url : bbs_url.substring(0, index);
				str[1] = index < 0 ? "" : bbs_url.substring(index + 1, bbs_url.length());

				GyLog.e("strs[0]------帖子详情" + str[0]);
				GyLog.e("strs[1]------帖子详情" + str[1]);
				intent.setClass(context, WebPageActivity.class);
				StringBuffer ss2 = new StringBuffer();
				ss2.append("http://bbs.example/bbs/upload/portal.php?mod=index&mobile=2");
				ss2.append("&userId=" + AppState.getInstance().getCurrentUser().showid);
				ss2.append("&name=" + URLEncoder.encode(AppState.getInstance().getCurrentUser().name));
				// Renames the post's mod and mobile keys so they do not clash with the base URL's
				// own, and strips the HTML-escaped "amp;": the example query becomes
				// "mod1=view&tid=5".
				ss2.append(str[1].replace("mod", "mod1").replace("mobile", "mobile1").replace("amp;", ""));
				ss2.append("&avatorUrl=" + AppState.getInstance().getCurrentUser().photo);
				ss2.append("&bbs_url=" + str[0]);
				intent.putExtra("extra0", "");
				intent.putExtra("extra1", ss2.toString());
				intent.putExtra("extra2", false);
				intent.putExtra("extra3", R.drawable.webpage_close_shop);
				intent.putExtra("extra4", true);
				intent.putExtra("extra5", true);

				GyLog.e("url------帖子详情" + ss2.toString());
				break;

			case 502:
				intent.setClass(context, ParentModeActivity.class);
				break;

			case 601:
				intent.setClass(context, RankActivity.class);
				intent.putExtra("push_page", 2);
				break;

			case 602:
			case 603:
				intent.setClass(context, RankActivity.class);
				intent.putExtra("push_page", 1);
				break;
			case 604:
			case 605:
				intent.setClass(context, RankActivity.class);
				intent.putExtra("push_page", 0);
				break;
			// The three directType checks are independent ifs, but only one value can match. Any
			// other value, or a directForward with no case below such as 29, leaves the class
			// unset, and the notice falls back to NewMainActivity.
			case 300:
				if (directType == 2) {
					intent.setClass(context, WebPageActivity.class);
					intent.putExtra("extra0", "");
					intent.putExtra("extra1", bbs_url);
				}
				if (directType == 3) {
					intent.setClass(context, NewMainActivity.class);
				}
				if (directType == 1) {
					switch (directForward) {
					case 1:
						intent.setClass(context, NewMainActivity.class);
						intent.putExtra("push_page", "library");
						break;
					case 2:
						intent.setClass(context, WatchTvActivity.class);
						// Same strict parsing as type 201: "sceneid" and "title" must both be
						// present in "data".
						JSONObject obj1_test = new JSONObject(dataStr);
						long sceneid = obj1_test.getLong("sceneid");
						String title4 = obj1_test.getString("title");
						intent.putExtra("extra0", sceneid);
						intent.putExtra("extra1", 2);
						intent.putExtra("extra4", title4);
						GyLog.e("dataStr-------" + dataStr);
						GyLog.e("sceneId-------" + sceneid);
						GyLog.e("title-------" + title4);
						break;
					case 3:
						intent.setClass(context, MooreHomeActivity.class);
						break;
					case 4:
						intent.setClass(context, MooreHomeActivity.class);
						intent.putExtra("push_page", "libiary");
						intent.putExtra("xilieType", xilieType);
						break;
					case 5:
						intent.setClass(context, ParentModeActivity.class);
						intent.putExtra("push_page", "person_info");
						break;
					case 6:
						// 游客模式进入游客注册登陆页面
						if (AppState.getInstance().isVisitor()) {
							intent.setClass(context, ParentModeActivity.class);
							intent.putExtra("push_page", "regis");
						} else {
							intent.setClass(context, ParentModeActivity.class);
						}
						break;
					case 7:
						intent.setClass(context, RecommendChilerenActivity.class);
						break;
					case 8:
						intent.setClass(context, ParentModeActivity.class);
						intent.putExtra("push_page", "setting");
						break;
					case 9:
						intent.setClass(context, NewMainActivity.class);
						intent.putExtra("push_page", "tin");
						break;
					case 10:
						intent.setClass(context, ParentModeActivity.class);
						intent.putExtra("push_page", "group");
						break;
					case 11:
						intent.setClass(context, WorksManagerActivity.class);
						break;
					case 12:
						intent.setClass(context, FeedbackActivity.class);
						break;
					case 13:
						intent.setClass(context, ParentModeActivity.class);
						intent.putExtra("push_page", "sign");
						break;
					case 14:
						intent.setClass(context, GoodListActivity.class);
						intent.putExtra("extra0", 0);
						break;
					case 15:
						intent.setClass(context, AddWishBookStep1Activity.class);
						break;
					case 16:
						intent.setClass(context, MooreLibraryDetailActivity.class);
						intent.putExtra("sheet_id", xilieType);
						break;
					case 17:
						intent.setClass(context, ChildrenSpaceActivity.class);
						intent.putExtra("push_childener_id", Long.valueOf(bbs_url));
						break;
					case 18:
						intent.setClass(context, RankActivity.class);
						break;
					case 19:
						// An empty urlType sends the user to NewMainActivity instead of an empty
						// web page.
						if (!TextUtils.isEmpty(urlType)) {
							intent.setClass(context, WebPageActivity.class);
							intent.putExtra("extra0", "");
							intent.putExtra("extra1", urlType);
						} else {
							intent.setClass(context, NewMainActivity.class);
						}
						break;
					case 20:
						intent.setClass(context, MedalActivity.class);
						break;
					case 21:
						// Parses the default child's endurancecount as an int; a null or
						// non-numeric value throws and the push is dropped.
						int num = Integer.parseInt(AppState.getInstance().getCurrentUser().getDefaultChildren().endurancecount);
						intent.setClass(context, ConvertGuaBiActivity.class);
						intent.putExtra("num", num);
						break;
					case 22:
						setNewFuns(true);
						intent.setClass(context, ParentModeActivity.class);
						intent.putExtra("push_page", "funs");
						break;
					case 23:
						intent.setClass(context, ParentModeActivity.class);
						intent.putExtra("push_page", "trace");
						break;
					case 24:
						intent.setClass(context, NewMainActivity.class);
						// The id extra and its push_page are added only when idType is non-empty;
						// otherwise NewMainActivity opens with no page hint.
						if (!TextUtils.isEmpty(idType)) {
							intent.putExtra("push_page", "idType");
							intent.putExtra("id", idType);
						}
						break;
					case 25:
						intent.setClass(context, RankActivity.class);
						intent.putExtra("push_page", 0);
						break;
					case 26:
						intent.setClass(context, RankActivity.class);
						intent.putExtra("push_page", 1);
						break;
					case 27:
						intent.setClass(context, RankActivity.class);
						intent.putExtra("push_page", 2);
						break;
					case 28:
						intent.setClass(context, NewMainActivity.class);
						intent.putExtra("push_page", "frog");
						break;
					case 30:
						intent.setClass(context, MooreHomeActivity.class);
						intent.putExtra("push_page", "radio");
						break;
					case 31:
						intent.setClass(context, ParentModeActivity.class);
						break;
					case 32:
						intent.setClass(context, ParentModeActivity.class);
						intent.putExtra("push_page", "create_group");
						break;
					case 33:
						intent.setClass(context, ReadRecordActivity.class);
						break;
					case 34:
						intent.setClass(context, ReadRecordActivity.class);
						intent.putExtra("push_page", "week");
						break;
					case 35:
						intent.setClass(context, ReadRecordActivity.class);
						intent.putExtra("push_page", "opus");
						break;
					case 39:
						intent.setClass(context, WebPageActivity.class);
						intent.putExtra("extra0", "");
						intent.putExtra("extra1", urlType);
						break;
					case 40:
						intent.setClass(context, NewMainActivity.class);
						intent.putExtra("push_page", "tv");
						break;
					case 41:
						intent.setClass(context, PushDispatcherActivity.class);
						intent.putExtra("url", urlType);
						break;
					}
				}
				break;
			// Unknown types still get a notification opening NewMainActivity.
			default:
				intent.setClass(context, NewMainActivity.class);
				break;
			}

			// Every intent carries these markers, including those that are never shown, so the
			// target screen can tell it was opened from a push.
			intent.putExtra("push", "push");
			intent.putExtra("push_title", text);

			if (showNotice) {
				// Covers branches that set no class (for example type 14, or unmatched directType
				// values) so the notification always has a target activity.
				if (intent.getComponent() == null) {
					intent.setClass(context, NewMainActivity.class);
				}
				showNotification(context, title, text, intent);
			}

			// Posted for every type that reaches this point, whether or not a notice was shown;
			// data is null when "data" was empty or invalid.
			EventMessage msg = new EventMessage();
			msg.type = type;
			msg.data = jsonData;
			EventBus.post(ChatMessageObserver.class, msg);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Synchronized so two concurrent calls cannot read the same counter value; each notification
	 * therefore gets its own ID and request code. Because of this, FLAG_UPDATE_CURRENT never
	 * overwrites the extras of an earlier notification's PendingIntent. An empty title is replaced
	 * by the app name.
	 */
	synchronized private void showNotification(Context context, String title, String text, Intent intent) {
		if (TextUtils.isEmpty(title)) {
			title = context.getResources().getString(R.string.app_name);
		}

		int id = notificationId++;
		GyLog.dformat("GexinPushReceiver", "showNewHomewordNotification(%s, %s)", title, text);

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// Overwrites any flags the intent had; NEW_TASK is needed because a receiver context has
		// no task, and CLEAR_TOP reuses an existing instance of the target by clearing activities
		// above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pending = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Auto-cancel removes the notification when tapped, and the timestamp is the moment it is
		// built.
		Notification notify = new Notification.Builder(context).setAutoCancel(true).setContentTitle(title).setContentText(text)
				.setContentIntent(pending).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setOngoing(false).getNotification();

		notificationManager.notify(id, notify);
	}

	/**
	 * The ID is always saved locally first, then reported to the server only when a user is logged
	 * in and some activity is in the foreground; otherwise the server is not told of it in this
	 * call.
	 */
	private void updateClientId(String cid) {
		AppState.getInstance().setSessionKey(cid);
		if (!AppState.getInstance().isLoggedIn()) {
			GyLog.d("GexinPushReceiver", "call modifyStuClientid...is not login!");
			return;
		}
		if (ActivityTracker.getInstance().getForegroundActivity() == null) {
			// 程序在后台，不更新cid
			GyLog.d("GexinPushReceiver", "call modifyStuClientid...is not foreground!");
			return;

		}

		GyLog.d("GexinPushReceiver", "call modifyStuClientid...");
		ClientIdApi.modifyClientId(cid);
	}

	/**
	 * The flag setters and getters each store one boolean under a per-user private key, and every
	 * getter defaults to false. This receiver only ever writes true: for chat on type 10, for
	 * group on 504, fk on 501, pl on 503, and new_funs on type 300 with directForward 22.
	 */
	public static void setNewChat(boolean flag) {
		SharedPreferencesUtils.putBoolean(SharedPreferencesUtils.getPrivateKey("new_chat"), flag);
	}

	public static boolean isNewChat() {
		return SharedPreferencesUtils.getBoolean(SharedPreferencesUtils.getPrivateKey("new_chat"), false);
	}

	public static void setNewFuns(boolean flag) {
		SharedPreferencesUtils.putBoolean(SharedPreferencesUtils.getPrivateKey("new_funs"), flag);
	}

	public static boolean isNewFuns() {
		return SharedPreferencesUtils.getBoolean(SharedPreferencesUtils.getPrivateKey("new_funs"), false);
	}

	public static void setGroup(boolean flag) {
		SharedPreferencesUtils.putBoolean(SharedPreferencesUtils.getPrivateKey("group"), flag);
	}

	public static boolean isGroup() {
		return SharedPreferencesUtils.getBoolean(SharedPreferencesUtils.getPrivateKey("group"), false);
	}

	public static void setFk(boolean flag) {
		SharedPreferencesUtils.putBoolean(SharedPreferencesUtils.getPrivateKey("fk"), flag);
	}

	public static boolean isFk() {
		return SharedPreferencesUtils.getBoolean(SharedPreferencesUtils.getPrivateKey("fk"), false);
	}

	public static void setPl(boolean flag) {
		SharedPreferencesUtils.putBoolean(SharedPreferencesUtils.getPrivateKey("pl"), flag);
	}

	public static boolean isPl() {
		return SharedPreferencesUtils.getBoolean(SharedPreferencesUtils.getPrivateKey("pl"), false);
	}
}
