/*
 * Shows another sign-in page, where the counts are drawn in outlined StrokeTextViews and the
 * adverts sit in a horizontal list backed by SignNewAdvertAdapter. onCreate binds the views and
 * sets up the list, then requests sign info and the advert list. The package-private refresh
 * methods copy signInfo or userInfo into the views. They also switch the sign button between its
 * clickable state and its signed state.
 */
package com.branelia.library;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.AdvertRequest;
import com.branelia.network.api.SignRequest;
import com.branelia.network.api.UserInfoApi;
import com.branelia.network.api.UserInfoRequest;
import com.branelia.network.model.AdvertModel;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.model.SignInfoModel;
import com.branelia.widget.HorizontalListView;
import com.branelia.widget.StrokeTextView;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class SignNewActivity1 extends BaseFragmentActivity{
	
	@ResId(R.id.sign_home)         private ImageView homeButton;
	@ResId(R.id.sign_day)          private StrokeTextView dayText;
	@ResId(R.id.sign_user_guabi)   private StrokeTextView guabiText;
	@ResId(R.id.sign_click_img)    private ImageView signButton;
	@ResId(R.id.sign_notice_guabi) private StrokeTextView noticeText;
	@ResId(R.id.ad_horlistview)    private HorizontalListView adList;
	
	SignNewAdvertAdapter adapter;
	
	SignInfoModel signInfo;
	HDUserModel userInfo;
	ArrayList<AdvertModel> adverts = new ArrayList<AdvertModel>();
	
	private void initViews(){
		dayText.setOutTextColor(Color.WHITE);
		guabiText.setOutTextColor(Color.WHITE);
		noticeText.setOutTextColor(getResources().getColor(R.color.sign_text_color));
		homeButton.setOnClickListener(new SignNewCloseListener(this));
		// Both constructor arguments of the adapter are this activity. Taps on list items go to
		// AdvertItemClickListener.
		adapter = new SignNewAdvertAdapter(this, this);
		adList.setAdapter(adapter);
		adList.setOnItemClickListener(new AdvertItemClickListener(this));
	}
	
	final void refreshSignInfo(){
		if (signInfo != null) {
        	// Example: signDay 5 and money 30 show " × 5 天" and " × 30".
        	dayText.setText(" × "+ signInfo.signDay+" 天");
            guabiText.setText(" × "+String.valueOf(signInfo.money));
            noticeText.setText("明天再来可以领取 "+signInfo.tommorowmoney+" 呱币哦~");
        	
    		// hasSign 0 attaches SignNewRefreshListener. Any other value shows the signed image
    		// and drops the listener. refreshUserInfo does the same with SignNewReloadListener.
    		if (signInfo.hasSign == 0) {
    			signButton.setImageResource(R.drawable.sign_click_to_sign);
    			signButton.setOnClickListener(new SignNewRefreshListener(this));
    		}else {
    			signButton.setImageResource(R.drawable.sign_signedtoday);
    			signButton.setOnClickListener(null);
    		}
		}
	}
	
	final void refreshUserInfo(){
		if (userInfo != null) {
        	dayText.setText(" × "+ userInfo.signDay+" 天");
            guabiText.setText(" × "+userInfo.guaMoney);

    		if (userInfo.hasSign == 0) {
    			signButton.setImageResource(R.drawable.sign_click_to_sign);
    			signButton.setOnClickListener(new SignNewReloadListener(this));
    		}else {
    			signButton.setImageResource(R.drawable.sign_signedtoday);
    			signButton.setOnClickListener(null);
    		}
        }
	}
	
	final void submitSign(){
		showLoading(true);
		UserInfoRequest.doSign(new SignNewSubmitCallback(this));
	}
	
	final void loadUserInfo(){
		// onCreate does not call this method; only the sign info and banner requests run at start.
		showLoading(true); 
		UserInfoApi.getUserInfo(0L, new SignNewUserCallback(this));
	}
	
	/**
	 * Requests sign info; its callback fills signInfo.
	 */
	private void loadSignInfo(){
		showLoading(true); 
		SignRequest.getSignInfo(new SignNewSignInfoCallback(this));
	}

	private void loadSignBanner(){
		showLoading(true); 
		// This requests adverts with the argument 2 and hands the result to SignNewAdvertCallback.
		AdvertRequest.getAdvertList(2, new SignNewAdvertCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_sign_new1);
		Injector.inject(this);
		
		initViews();
		loadSignInfo();
		loadSignBanner();
	}
}
