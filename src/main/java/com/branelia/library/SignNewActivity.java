/*
 * Builds the parent-mode sign-in page. onCreate inflates the layout, binds the annotated views,
 * then sends three requests: sign status, a random scene list and the sign ad list. Each request
 * first turns on the loading indicator. The package-private refresh methods copy the shared fields
 * signInfo, signAdInfo, userInfo, scenes and signAds into the views, and they attach listener
 * objects that are given this activity. handleAdClick turns an ad's pushtype into one destination:
 * an activity intent, a fragment added to fragment_layout, a dialog or a toast.
 */
package com.branelia.library;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.activity.GyCaptureActivity;
import com.branelia.activity.WebPageActivity;
import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.GroupFragment;
import com.branelia.fragment.RegisterFragment;
import com.branelia.fragment.SettingsFragment;
import com.branelia.fragment.TraceFragment;
import com.branelia.network.api.SignRequest;
import com.branelia.network.api.UserInfoApi;
import com.branelia.network.api.UserInfoRequest;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.model.SceneModel;
import com.branelia.network.model.SignAdInfoModel;
import com.branelia.network.model.SignInfoModel;
import com.branelia.receiver.GexinPushReceiver;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.branelia.widget.RegisterHintDialog;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.net.URLEncoder;
import java.util.ArrayList;

public class SignNewActivity extends BaseFragmentActivity{
	@ResId(R.id.titlebar_back)       private ImageView backButton;
	@ResId(R.id.titlebar_title)      private TextView  titleView;
	@ResId(R.id.sign_day)            private TextView  dayText;
	@ResId(R.id.sign_user_guabi)     private TextView  guabiText;
	@ResId(R.id.sign_click_img)      private ImageView signButton;
	@ResId(R.id.sign_title_cover)    private ImageView coverImage;
	@ResId(R.id.sign_notice_guabi)   private TextView  noticeText;
	@ResId(R.id.sign_hot_rec1)       private ImageView hotRec1Image;
	@ResId(R.id.sign_hot_rec2)       private ImageView hotRec2Image;
	@ResId(R.id.sign_hot_rec3)       private ImageView hotRec3Image;
	@ResId(R.id.sign_ad_layout)      private LinearLayout adLayout;
	
	/**
	 * These are package-private and shared with classes in this package. The refresh methods read
	 * them and do nothing while a model is null.
	 */
	SignInfoModel signInfo;
	SignAdInfoModel signAdInfo;
	HDUserModel userInfo;
	/**
	 * The lists start empty rather than null, so the size checks in refreshHotRecommend and
	 * refreshCover skip drawing until entries arrive.
	 */
	ArrayList<SceneModel> scenes = new ArrayList<SceneModel>();
	ArrayList<SignAdInfoModel> signAds = new ArrayList<SignAdInfoModel>();
	/**
	 * 签到广告位图片
	 */
	private View createAdView(SignAdInfoModel adInfo){
		// Each call inflates a fresh item_sign_ad row. Its image shows this ad's coverpath, and a
		// tap goes to a listener bound to this one ad, so every row reacts for its own entry.
		View item = LayoutInflaterUtils.inflate(this, R.layout.item_sign_ad);
		ImageView imageView = (ImageView) item.findViewById(R.id.item_ad_img);
		ImageProxy.displayImage(imageView, adInfo.coverpath);
		imageView.setOnClickListener(new SignAdInfoListener(this, adInfo));
		return item;
	}
	
	private void initTitleBar() {
		// This uses the injected title views, so it must run after Injector.inject. The back
		// button gets a close listener that holds this activity.
		titleView.setText(getResources().getString(R.string.parentmode_sign));
		backButton.setOnClickListener(new SignCloseListener(this));
	}
	
	/**
	 * Some cases set intent, and those are all launched at the end with a horizontal animation.
	 * Other cases add a fragment, show a dialog or toast, or call a static start method, and they
	 * leave intent null. Unknown pushtype values reach default and do nothing.
	 */
	final void handleAdClick(SignAdInfoModel advertInfo){
		Intent intent = null;
        switch (advertInfo.pushtype) {
            case 1:
                /*书架页*/
            	intent = new Intent(this, LibiaryActivity.class);
                break;
            case 3:
            	intent = new Intent(this, MooreHomeActivity.class);
                intent.putExtra("push_page", "libiary");
                break;
            case 6:
                /*注册页*/
                if(AppState.getInstance().isVisitor()){
                    // Visitors get the registration fragment over fragment_layout. A signed-in
                    // user only gets the already-logged-in toast.
                    addFragment(new RegisterFragment(),R.id.fragment_layout);
                }else {
                    showToast(this.getResources().getString(R.string.is_login));
                }
                break;
            case 7:
                /*推荐小孩页面*/
            	intent = new Intent(this, RecommendChilerenActivity.class);
                break;
            case 8:
                /*设置页面*/
            	SettingsFragment fragment = new SettingsFragment();
                addFragment(fragment, R.id.fragment_layout);
                break;
            case 9:
                /*系统公告页面*/
            	intent = new Intent(this, AnnouncementActivity.class);
                break;
            case 10:
                /*小组页面*/
                if(!AppState.getInstance().isVisitor()){
                	// The group fragment is only for signed-in users. A visitor gets
                	// RegisterHintDialog with a RegisterNowListener bound to this activity
                	// instead.
                	GroupFragment groupFragment = new GroupFragment();
                    addFragment(groupFragment, R.id.fragment_layout);
                }else {
                    RegisterHintDialog dialog = new RegisterHintDialog(this,new RegisterNowListener(this));
                    dialog.show();
                }
                break;
            case 12:
                /*反馈问题*/
            	FeedbackActivity.start(this);
                break;
            case 14:
                /*商城*/
            	intent = new Intent(this, GoodListActivity.class);
                intent.putExtra("extra0",0);
                break;
            case 15:
                /*添加心愿*/
            	intent = new Intent(this, AddWishBookStep1Activity.class);
                break;
            case 16:
                /*跳转精品绘本*/
            	MooreLibraryDetailActivity.start(this, advertInfo.content);
                break;
            // The part of content before '?' becomes bbs_url and the part after it is appended to
            // the forum address; without '?', all of it is bbs_url.
            case 19:
                /*跳转论坛帖子*/
            	GyLog.e("dataStr------帖子详情" + advertInfo.content);
                // Example: content "thread-7?tid=7" gives index 8, bbs_url "thread-7" and paramUrl
                // "tid=7". Content "thread-7" gives index -1, bbs_url "thread-7" and an empty
                // paramUrl.
                int index = advertInfo.content.indexOf("?");
                String bbs_url = index < 0 ? advertInfo.content : advertInfo.content.substring(0, index);
                String paramUrl = index < 0 ? "" : advertInfo.content.substring(index + 1, advertInfo.content.length());
                GyLog.e("strs[0]------帖子详情" + bbs_url);
                GyLog.e("strs[1]------帖子详情" + paramUrl);
                intent = new Intent(this, WebPageActivity.class);
                StringBuffer sb = new StringBuffer();
                sb.append("http://forum.example/bbs/upload/portal.php?mod=index&mobile=2");
                sb.append("&userId=").append(AppState.getInstance().getCurrentUser().showid);
                // Only the name is URL-encoded. The one-argument URLEncoder.encode uses the
                // platform default charset.
                sb.append("&name=").append(URLEncoder.encode(AppState.getInstance().getCurrentUser().name));
                // Renaming "mod" and "mobile" keeps the forum's own keys apart from the fixed
                // mod=index&mobile=2 at the front; dropping "amp;" turns "&amp;" into "&".
                // Example: "&amp;mod=view" becomes "&mod1=view".
                sb.append(paramUrl.replace("mod", "mod1").replace("mobile", "mobile1").replace("amp;", ""));
                sb.append("&avatorUrl=").append(AppState.getInstance().getCurrentUser().photo);
                sb.append("&bbs_url=").append(bbs_url);
                // WebPageActivity takes positional keys extra0 to extra5. The forum case in
                // TinShowActivity sets the same six values.
                intent.putExtra("extra0","");
                intent.putExtra("extra1",sb.toString());
                intent.putExtra("extra2",false);
                intent.putExtra("extra3",R.drawable.webpage_close_shop);
                intent.putExtra("extra4",true);
                intent.putExtra("extra5",true);
                GyLog.e("url------帖子详情" + sb.toString());
                break;
            case 20:
                /*我的勋章*/
            	intent = new Intent(this, MedalActivity.class);
                break;
            case 21:
                /*跳转阅读记录*/
                intent = new Intent(this,ReadRecordActivity.class);
                break;
            case 23:
                /*孩子成长记录*/
            	TraceFragment fragment2 = new TraceFragment();
                addFragment(fragment2,R.id.fragment_layout);
                GexinPushReceiver.setFk(false);
                break;
            case 24:
                /*首页*/
            	intent = new Intent(this,NewMainActivity.class);
                break;
            case 25:
                /*排行榜*/
            	intent = new Intent(this,RankActivity.class);
                // Cases 25, 26 and 27 open the same RankActivity and differ only in push_page 0, 1
                // or 2. All three set SignJumpRank to true.
                intent.putExtra("push_page", 0);
                intent.putExtra("SignJumpRank",true);
                break;
            case 26:
                /*排行榜*/
            	intent = new Intent(this,RankActivity.class);
                intent.putExtra("push_page", 1);
                intent.putExtra("SignJumpRank",true);
                break;
            case 27:
                /*排行榜*/
            	intent = new Intent(this,RankActivity.class);
                intent.putExtra("push_page", 2);
                intent.putExtra("SignJumpRank",true);
                break;
            case 28:
                /*儿童首页*/
        		intent = new Intent(this,NewMainActivity.class);
            	// This is the same NewMainActivity as case 24, with SignJumpFrog added.
            	intent.putExtra("SignJumpFrog", "jump2frog");
                break;
            case 30:
                /*儿童广播*/
            	intent = new Intent(this,MooreHomeActivity.class);
                intent.putExtra("push_page", "radio");
                break;
            case 31:
                /*家长页*/
            	intent = new Intent(this,ParentModeActivity.class);
                break;
            case 32:
                /*群组创建按钮*/
                if(!AppState.getInstance().isVisitor()){
                    /*跳转至创建群组页面*/
                	intent = new Intent(this,CreateGroupActivity.class);
                }else{//游客没有此功能，弹出注册提示框
                    // Visitors get a hint dialog with RegisterHintListener, which is a different
                    // listener from the one case 10 uses. Signed-in users go to
                    // CreateGroupActivity through the shared launch.
                    RegisterHintDialog hintDialog = new RegisterHintDialog(this,new RegisterHintListener(this));
                    hintDialog.show();
                }
                break;
            case 34:
                /*周报页（暂未开放）*/
            	showToast("敬请期待周报页");
                break;
            case 35:
                /*作品管理*/
            	intent = new Intent(this,WorksManagerActivity.class);
                break;
            case 39:
                /**签到页团购**/
            	 String url = SharedPreferencesUtils.getString("groupPurchase", null);
                if(!TextUtils.isEmpty(url)){
                    WebPageActivity.start(this, advertInfo.title, url);
                }else{
                    showToast("暂时停售");
                }
                break;
            case 40:
                /*跳转二维码扫描*/
            	intent = new Intent(this, GyCaptureActivity.class);
                break;
            case 41:
                /*跳转外网地址*/
            	Uri uri = Uri.parse(advertInfo.content);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                break;
            default:
                break;
        }
		
		// A null intent means the case handled itself or pushtype was unknown.
		if (intent != null) {
			ViewEffectUtils.startActivityWithAnimation(this, intent, Direction.HORIZONTAL);
		}
	}
	
	final void refreshUserInfo(){
		// A null userInfo leaves every view untouched.
		if (userInfo != null) {
        	// Concatenation hands setText a String. A bare int would be read as a string resource
        	// id.
        	guabiText.setText(""+userInfo.guaMoney);
        	dayText.setText(""+userInfo.signDay);

    		// hasSign 0 means not yet signed: the button shows the sign image and gets
    		// SignSecondaryListener. Any other value shows the signed-today image and removes the
    		// listener, so further taps do nothing.
    		if (userInfo.hasSign == 0) {
                signButton.setImageResource(R.drawable.sign_click_to_sign);
                signButton.setOnClickListener(new SignSecondaryListener(this));
    		}else {
                signButton.setImageResource(R.drawable.sign_signedtoday);
                signButton.setOnClickListener(null);
    		}
        }
	}
	
	final void refreshHotRecommend() {
		// Up to three slots are filled from the first three scenes, and any extra scenes are
		// ignored. Example: with two scenes, slots 1 and 2 get covers and listeners, and slot 3
		// keeps whatever it showed before.
		if (scenes != null && scenes.size() > 0) {
			ImageProxy.displayImage(hotRec1Image, scenes.get(0).coverPath, R.drawable.default_book_cover);
			hotRec1Image.setOnClickListener(new WatchFirstSceneListener(this));
			if (scenes.size() > 1) {
				ImageProxy.displayImage(hotRec2Image, scenes.get(1).coverPath, R.drawable.default_book_cover);
				hotRec2Image.setOnClickListener(new WatchSecondSceneListener(this));
			}
			if (scenes.size() > 2) {
				ImageProxy.displayImage(hotRec3Image, scenes.get(2).coverPath, R.drawable.default_book_cover);
				hotRec3Image.setOnClickListener(new WatchThirdSceneListener(this));
			}
		}
	}
	
	final void refreshCover(){
		// The cover and the ad list refresh independently, so either can be drawn while the other
		// model is still missing.
		if (signAdInfo != null) {
			ImageProxy.displayImage(coverImage, signAdInfo.coverpath);
			coverImage.setOnClickListener(new SignFangAdListener(this));
		}
		
		// An empty signAds skips refreshAdList, so rows from an earlier refresh stay on screen.
		if (signAds != null && signAds.size() > 0) {
			refreshAdList();
		}
	}
	
	private void refreshAdList(){
		// Clearing first keeps repeated refreshes from stacking duplicate rows. New rows are then
		// added in list order.
		if (adLayout.getChildCount() > 0) {
			adLayout.removeAllViews();
		}
		
		for (int index = 0; index < signAds.size(); index ++){
			View adView = createAdView(signAds.get(index));
			adLayout.addView(adView);
		}
	}
	
	final void  refreshSignInfo(){
		// The day and money counts go through String.valueOf for the same reason as in
		// refreshUserInfo. The notice places tommorowmoney inside a fixed sentence.
		if (signInfo != null) {
        	
        	dayText.setText(String.valueOf(signInfo.signDay));
        	guabiText.setText(String.valueOf(signInfo.money));
        	noticeText.setText("明天再来可领取 "+signInfo.tommorowmoney+" 呱币哦~");
        	
    		// This follows the same hasSign rule as refreshUserInfo, but the unsigned state
    		// attaches SignPrimaryListener instead.
    		if (signInfo.hasSign == 0) {
                signButton.setImageResource(R.drawable.sign_click_to_sign);
                signButton.setOnClickListener(new SignPrimaryListener(this));
    		}else {
                signButton.setImageResource(R.drawable.sign_signedtoday);
                signButton.setOnClickListener(null);
    		}
		}
	}
	
	final void submitSign(){
		// Every request method turns on the loading indicator before sending. Each callback
		// receives this activity.
		showLoading(true);
        UserInfoRequest.doSign(new SignStatusCallback(this));
	}
	
	final void loadRecommendBooks(){
		// The request passes 0L as its first argument, with a UserInfoCallback bound to this
		// activity. onCreate does not call this method.
		showLoading(true); 
		UserInfoApi.getUserInfo(0L, new UserInfoCallback(this));
	}

	private void loadSignStatus(){
		showLoading(true); 
		SignRequest.getSignInfo(new SignInfoCallback(this));
	}
	
	private void loadAds(){
		showLoading(true); 
		// This requests the random scene list and hands the result to ScenesCallback.
		SignRequest.getRandSceneList(new ScenesCallback(this));
	}
	
	private void loadCover(){
		showLoading(true); 
		// This requests the sign ad list and hands the result to SignAdCallback.
		SignRequest.getSignAdList(new SignAdCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be inflated before Injector.inject binds the @ResId fields. Every later
		// step uses those views.
		setContentView(R.layout.activity_sign_new);
		Injector.inject(this);
		
		initTitleBar();
		// The three requests go out one after another, and each turns the loading indicator on.
		loadSignStatus();
		loadAds();
		loadCover();
	}
}
