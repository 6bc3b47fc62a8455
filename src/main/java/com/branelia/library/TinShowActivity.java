/*
 * Displays one announcement passed in through start. onCreate reads the AnnounceModel and a page
 * index from the intent. loadContent then shows either the top or the left variant in a WebView,
 * with an optional detail button. pageIndex 1 selects linkTop, coverpathBtn, content and type; any
 * other value selects linkLeft, coverpathBtnLeft, contentLeft and typeLeft. handleContentClick
 * maps the chosen type to a destination screen, and the WebView is paused, resumed and destroyed
 * along with the activity.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.branelia.AppState;
import com.branelia.activity.WebPageActivity;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.AnnounceModel;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.branelia.utility.WebViewUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.net.URLEncoder;

/**
 * 公告详情展示页
 *
 */
public class TinShowActivity extends BaseFragmentActivity{
	private AnnounceModel announce;
	@ResId(R.id.tin_webview)      private WebView webView;
	@ResId(R.id.tin_lookdetail)   private ImageView detailButton;
	@ResId(R.id.tin_home)         private ImageView homeButton;
	/**
	 * The default is 1, so the top variant shows when the intent has no extras or no extra1.
	 */
	private int pageIndex = 1;
	
	private void loadContent(){
		// With no model the page only shows a failure toast, and the WebView and buttons stay
		// unconfigured.
		if (announce == null) {
			showToast("加载失败");
		}else {
			configureWebView(webView);
			if (pageIndex == 1) {
				webView.loadUrl(announce.linkTop);

        		String imgPath = announce.coverpathBtn;
        		// A null or empty button image hides the detail button completely.
        		if (!TextUtils.isEmpty(imgPath)) {
        			detailButton.setVisibility(View.VISIBLE);
        			ImageProxy.displayImage(detailButton, imgPath);
        		}else {
        			detailButton.setVisibility(View.GONE);
				}
			}else {
				webView.loadUrl(announce.linkLeft);
				
        		String imgPath = announce.coverpathBtnLeft;
        		if (!TextUtils.isEmpty(imgPath)) {
        			detailButton.setVisibility(View.VISIBLE);
        			ImageProxy.displayImage(detailButton, imgPath);
        		}else {
        			detailButton.setVisibility(View.GONE);
				}
			}

			// The listener is set even when the button is GONE, and a GONE view receives no taps.
			detailButton.setOnClickListener(new TinShowTrackClickListener(this));
			homeButton.setImageResource(R.drawable.tin_back);
			homeButton.setOnClickListener(new TinShowCloseListener(this));
		}
	}
	
	/**
	 * The extras use positional keys: extra0 carries the model, which onCreate reads back as a
	 * Serializable, and extra1 carries the page index.
	 */
	public static void start(Context context, AnnounceModel model, int pageIndex){
		Intent intent = new Intent(context, TinShowActivity.class);
		intent.putExtra("extra0", model);
		intent.putExtra("extra1", pageIndex);
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}
	
	private void configureWebView(WebView webView) {
		WebSettings settings = webView.getSettings();
		// Overview mode with a wide viewport fits the page to the screen width. Zoom works by
		// gesture while the built-in zoom controls stay off.
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(false);
		// JavaScript, DOM storage and database storage are turned on, while scripts may not open
		// windows on their own.
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setDomStorageEnabled(true);
		settings.setAppCacheEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(false);
		webView.setHorizontalScrollBarEnabled(false);//水平不显示  
		webView.setHorizontalScrollbarOverlay(false); 
		// Page navigation goes to TinShowWebViewClient, which holds this activity.
		webView.setWebViewClient(new TinShowWebViewClient(this));
	}
	
	final void handleContentClick(){
		if (announce != null) {
			String dataStr;
			int type = 0;
			// The same pageIndex rule as loadContent picks the data string and the type, so a tap
			// matches the variant on screen.
			if (pageIndex == 1) {
				dataStr = announce.content;
				type = announce.type;
			}else {
				dataStr = announce.contentLeft;
				type = announce.typeLeft;
			}

			// needShow decides whether the shared launch below runs. Default and case 24 clear it.
			boolean needShow = true;
			Intent intent = new Intent();
			
			switch (type){
	        
				case 1://跳转到书库
	             	intent.setClass(this, NewMainActivity.class);
	             	intent.putExtra("push_page", "library");
	                break;
				case 2://跳转到点读界面
					intent.setClass(this, WatchTvActivity.class);
					// Long.parseLong throws NumberFormatException when dataStr is not a decimal
					// number. The same holds for Long.valueOf in case 17 and Integer.parseInt in
					// case 21.
					intent.putExtra("extra0",Long.parseLong(dataStr));
					intent.putExtra("extra1",2);
					intent.putExtra("extra4","");
					break;
				case 3://跳转MooreHome页面
					intent.setClass(this, MooreHomeActivity.class);
	                break;
				case 4://跳转MooreHome书库tab
					intent.setClass(this, MooreHomeActivity.class);
					intent.putExtra("push_page", "libiary");
				     break;
				case 5://跳转我的个人信息页面
					intent.setClass(this, ParentModeActivity.class);
					intent.putExtra("push_page", "person_info");
					
					break;
				case 6://跳转我的页面注册页
					intent.setClass(this, ParentModeActivity.class);
					intent.putExtra("push_page", "regis");
					
					break;
				case 7://推荐小孩页面
					intent.setClass(this,RecommendChilerenActivity.class);
	                break;
				case 8://设置页面
					intent.setClass(this, ParentModeActivity.class);
					intent.putExtra("push_page", "setting");
	                break;
				case 9://系统公告页面
					intent.setClass(this, AnnouncementActivity.class);
					break;
				case 10://小组页面
					intent.setClass(this, ParentModeActivity.class);
					intent.putExtra("push_page", "group");
					
					break;
				case 11://作品管理页面
					intent.setClass(this, WorksManagerActivity.class);
					break;
				case 12://跳转到意见反馈界面
					intent.setClass(this, FeedbackActivity.class);
					break;
				case 13://跳转签到页
					intent.setClass(this, ParentModeActivity.class);
					intent.putExtra("push_page", "sign");
					
					break;
				case 14://商城
					intent.setClass(this, GoodListActivity.class);
					intent.putExtra("extra0",0);
					break;
				case 15://心愿单
					intent.setClass(this, AddWishBookStep1Activity.class);
					break;
				case 16://跳转精品绘本
					intent.setClass(this, MooreLibraryDetailActivity.class);
					intent.putExtra("sheet_id", dataStr);
					break;
				case 17://跳转小孩空间
					intent.setClass(this, ChildrenSpaceActivity.class);
					intent.putExtra("push_childener_id",Long.valueOf(dataStr));
					break;
				case 18://排行榜
					intent.setClass(this, RankActivity.class);
					break;
				// dataStr is split at '?' (all of it is the path without one); the split and the
				// renaming of mod, mobile and amp; work as in the sign page's forum case.
				case 19://帖子详情
					GyLog.e("dataStr------帖子详情"+dataStr);
					int index=dataStr.indexOf("?");
					String bbs_url=index<0?dataStr:dataStr.substring(0, index);
					String paramUrl=index<0?"":dataStr.substring(index+1,dataStr.length());
					GyLog.e("strs[0]------帖子详情"+bbs_url);
					GyLog.e("strs[1]------帖子详情"+paramUrl);
					intent.setClass(this, WebPageActivity.class);
					StringBuffer sb=new StringBuffer();
					sb.append("http://forum.example/bbs/upload/portal.php?mod=index&mobile=2");
					// Each value is joined with + before append, which builds the same string as
					// the chained appends on the sign page.
					sb.append("&userId="+AppState.getInstance().getCurrentUser().showid);
					sb.append("&name="+URLEncoder.encode(AppState.getInstance().getCurrentUser().name));
					sb.append(paramUrl.replace("mod", "mod1").replace("mobile", "mobile1").replace("amp;", ""));
					sb.append("&avatorUrl="+AppState.getInstance().getCurrentUser().photo);
					sb.append("&bbs_url="+bbs_url);
					intent.putExtra("extra0","");
					intent.putExtra("extra1",sb.toString());
					intent.putExtra("extra2",false);
					intent.putExtra("extra3",R.drawable.webpage_close_shop);
					intent.putExtra("extra4",true);
					intent.putExtra("extra5",true);
					GyLog.e("url------帖子详情"+sb.toString());
					break;
				case 20://勋章详细页面
					intent.setClass(this, MedalActivity.class);
					break;
				case 21://呱币兑换
					// This case builds a new Intent in place of the empty one. It passes the
					// default child's endurancecount as an int under num.
					int guabi = Integer.parseInt(AppState.getInstance().getCurrentUser().getDefaultChildren().endurancecount);
					intent=new Intent(this,ConvertGuaBiActivity.class);
					intent.putExtra("num", guabi);
					break;
				case 22://跳转家长页
					intent.setClass(this, ParentModeActivity.class);
					intent.putExtra("push_page", "funs");
					break;
				case 23://跳转成长记录
					intent.setClass(this, ParentModeActivity.class);
					intent.putExtra("push_page", "trace");
	                break;
				case 24://外网链接
	                Uri uri = Uri.parse(dataStr);
	                needShow = false;
	                // External links start directly with ACTION_VIEW, which skips the push extras
	                // and the shared launch.
	                startActivity(new Intent(Intent.ACTION_VIEW, uri));
	                break;
				default:
					needShow = false;
					break;
			}
			
			// Every other destination gets push set to "push" and an empty push_title. It then
			// opens with a plain startActivity, without the horizontal animation that start uses.
			if (needShow) {
				intent.putExtra("push", "push");
				intent.putExtra("push_title", "");
			    startActivity(intent);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_tinshow);
		Injector.inject(this);
		
		Intent intent = getIntent();
		// Extras are read only when present. Otherwise announce stays null and pageIndex stays 1.
		if (intent.getExtras() != null) {
			announce = (AnnounceModel) intent.getSerializableExtra("extra0");
			pageIndex = intent.getIntExtra("extra1", 1);
		}
		
		loadContent();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			// destroy runs after super.onDestroy, so the WebView is released as the activity goes
			// away.
			webView.destroy();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (webView != null) {
			// The WebView is paused here and resumed in onResume through WebViewUtils, in step
			// with the activity.
			WebViewUtils.pause(webView);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if (webView != null) {
			WebViewUtils.resume(webView);
		}
	}
	
}
