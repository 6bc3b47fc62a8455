/*
 * Runs the daily sign screen: the user's gua money and sign day count, a title-bar button that
 * allows signing only while hasSign is 0, and an ad pager with one dot per ad. onViewCreated binds
 * the fields, initViews styles the title bar and paints the user state, and then requestSignStatus
 * asks for the ad list. Each request method shows the loading indicator and passes a callback
 * holding this fragment to the network layer. updateSignState, setupAds and updateDots are
 * package-visible, so the callback and listener classes that receive this fragment can reach them.
 */
package com.branelia.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.UserInfoApi;
import com.branelia.network.api.UserInfoRequest;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.model.SignAdmodel;
import com.branelia.widget.GyViewPager;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class SignFragment extends BaseFragment{
	@ResId(R.id.titlebar_back)
	private ImageView titlebarBack;
	@ResId(R.id.titlebar_title)
	private TextView titlebarTitle;
	@ResId(R.id.titlebar_rightbtn)
	private TextView titlebarRightBtn;
	@ResId(R.id.adpager)
	GyViewPager adPager;
	@ResId(R.id.dotslayout)
	private LinearLayout dotsLayout;
	@ResId(R.id.sign_guabi)
	private TextView signGuaText;
	@ResId(R.id.sign_day)
	private TextView signDayText;

	private SignPagerAdapter adPagerAdapter;
	private ArrayList<String> adImageUrls = new ArrayList<String>();
	/**
	 * Package-visible for the pager adapter. It stays index-aligned with dotViews and signAds.
	 */
	ArrayList<View> adViews = new ArrayList<View>();
	private ArrayList<ImageView> dotViews = new ArrayList<ImageView>();

	/**
	 * Android recreates fragments through the no-argument constructor, and then user is null until
	 * initViews falls back to the current user.
	 */
	@SuppressLint("ValidFragment") 
	public SignFragment(HDUserModel user){
		this.user = user;
	}
	
	public SignFragment(){
		
	}
	HDUserModel user ;
	ArrayList<SignAdmodel> signAds = new ArrayList<SignAdmodel>();
	


	private void initViews() {
		// Covers both constructors, so updateSignState normally has a user to paint.
		if(user == null)
			user = AppState.getInstance().getCurrentUser();
		titlebarTitle.setText(R.string.sign_everyday);
		titlebarTitle.setTextColor(getResources().getColor(R.color.white));
		findViewById(R.id.title_bar).setBackgroundResource(R.drawable.transparent);
		titlebarBack.setOnClickListener(new SignCloseListener(this));
		titlebarRightBtn.setVisibility(View.VISIBLE);
		// The cast needs the parent layout to supply MarginLayoutParams. The button is resized
		// from dimension resources and its right margin is set to 0.
		ViewGroup.MarginLayoutParams rightBtnParams = (ViewGroup.MarginLayoutParams)titlebarRightBtn.getLayoutParams();
		rightBtnParams.width =  (int)getResources().getDimension(R.dimen.px_154);
		rightBtnParams.height =  (int)getResources().getDimension(R.dimen.px_65);
		rightBtnParams.rightMargin = 0;
		titlebarRightBtn.setLayoutParams(rightBtnParams);
		updateSignState();
	}

	/**
	 * Resets every dot, then focuses the one at pos. pos must be a valid index into dotViews, so
	 * any pos fails while the list is empty.
	 */
	final void updateDots(int pos){
		for(ImageView iv : dotViews){
			iv.setImageResource(R.drawable.signfragment_dot);
		}
		dotViews.get(pos).setImageResource(R.drawable.signfragment_dot_focus);
	}
	
	final void updateSignState(){
		if(user!= null){
			signGuaText.setText(user.guaMoney + "");
			signDayText.setText(user.signDay + "");
			// hasSign 0 gives the sign button with a click listener. Any other value shows the
			// signed image and removes the listener, so this button cannot sign again.
			if (user.hasSign == 0) {
				titlebarRightBtn.setBackgroundResource(R.drawable.sign_btn_sign);
				titlebarRightBtn.setOnClickListener(new SignActionListener(this));
			}else{
				titlebarRightBtn.setBackgroundResource(R.drawable.sign_btn_signed);
				titlebarRightBtn.setOnClickListener(null);
			}
		}
	}
	
	/**
	 * Does nothing when signAds is empty. Builds one page and one dot per ad, keeping adViews and
	 * dotViews index-aligned. The lists are cleared first, then rebuilt.
	 */
	final void setupAds(){
		if(signAds.size() > 0){
			adImageUrls.clear();
			adViews.clear();
			dotViews.clear();
			for(int i=0;i < signAds.size();i ++){
				adImageUrls.add(signAds.get(i).androidUrl);
			}
			for(int i = 0; i < adImageUrls.size(); i++) {
				View adpagerItem = LayoutInflaterUtils.inflate(getActivity(), R.layout.adpager_item);
				ImageView adImgView = (ImageView)adpagerItem.findViewById(R.id.adimg);
				ImageProxy.displayCover(adImgView, adImageUrls.get(i));
				adViews.add(adpagerItem);
				// Only ads with a non-empty androidHref get a click listener, and it is told the
				// ad's index i.
				if(!TextUtils.isEmpty(signAds.get(i).androidHref))
					adpagerItem.setOnClickListener(new SignAdClickListener(this, i));
				ImageView dot = new ImageView(getActivity());
				dot.setImageResource(R.drawable.signfragment_dot);
				LinearLayout.LayoutParams dotLayoutParams = new LinearLayout.LayoutParams((int)getResources().getDimension(R.dimen.px_13), (int)getResources().getDimension(R.dimen.px_13));
				// The first dot has no left margin and each later dot is spaced by px_12, e.g.
				// three ads give margins 0, px_12, px_12.
				if (i != 0)
					dotLayoutParams.setMargins((int)getResources().getDimension(R.dimen.px_12), 0, 0, 0);
				dot.setLayoutParams(dotLayoutParams);
				dotsLayout.addView(dot);
				dotViews.add(dot);
				dot.setOnClickListener(new SignTabClickListener(this, i));
			}
			dotsLayout.setOnClickListener(new SignNoOpClickListener(this));
			adPagerAdapter = new SignPagerAdapter(this);
			adPager.setAdapter(adPagerAdapter);
			// Syncs the dots with the pager's current item before the page-change listener is
			// attached.
			updateDots(adPager.getCurrentItem());
			adPager.setOnPageChangeListener(new AdPageChangeListener(this));
		}
	}


	final void requestSignAds(){
		showLoading(true);
		// Sends the sign request through UserInfoRequest.doSign.
		UserInfoRequest.doSign(new SignCallback(this));
	}
	
	final void requestUserInfo(){
		showLoading(true);
		UserInfoApi.getUserInfo(0L, new SignUserCallback(this));
	}
	
	/**
	 * Asks for the ad list through getPeSignAdList. It is called only from onViewCreated.
	 */
	private void requestSignStatus(){
		showLoading(true);
		UserInfoRequest.getPeSignAdList(new SignRequestCallback(this));
			
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_sign, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);
		initViews();
		// Runs after initViews, so the bound views and the user are ready before any callback
		// arrives.
		requestSignStatus();
	}
}
