/*
 * Shows an inviter's name and avatar with cancel and confirm buttons. Confirming sends the stored
 * invite code to the server, and the dialog closes when the reply arrives. The views are injected
 * in onCreate, so initView and both button handlers depend on onCreate having run. Every close
 * goes through dismiss, which reports the pressed button and the model to the OnRecommendResult
 * only when a successful reply has set exChangeOk. Cancelling or a failed request closes the
 * dialog without a report.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.UserInfoRequest;
import com.branelia.network.model.InviteModel;
import com.branelia.network.response.InviteResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogRecommend extends Dialog {
	@ResId(R.id.avatar)
	private ImageView mAvatar;
	@ResId(R.id.recommend_child_name)
	private TextView mName;
	@ResId(R.id.recommend_child_cancel)
	private ImageView mCancel;
	@ResId(R.id.recommend_child_confirm)
	private ImageView mConfirm;
	
	@ResId(R.id.crown)
	private ImageView mCrown;
	@ResId(R.id.vip_avatar)
	private ImageView mVipAvatar;
	@ResId(R.id.vip_usericon_layout)
	private RelativeLayout mVipUserIconLayout;
	
	private View mView;
	private Context mContext;
	/**
	 * May be null; initView then leaves the name and avatar views as the layout defines them and
	 * only wires the buttons.
	 */
	private InviteModel model;
	private OnRecommendResult onResult;
	private String invitecode;
	int type;// 0取消/1确定
	/**
	 * Only setInvite's success branch sets this to true, and dismiss reads it. It starts false, so
	 * a cancel before any accepted code reports nothing.
	 */
	boolean exChangeOk = false;
	private final static int CANCEL = 0;
	private final static int CONFIRM = 1;

	public DialogRecommend(Context context, String invite, final InviteModel model,
			OnRecommendResult onResult) {
		super(context, R.style.Transparent_Dialog);
		mContext = context;
		this.model = model;
		this.onResult = onResult;
		this.invitecode=invite;
	}
	private void initView(){
		if(model!=null){
			mName.setText(model.invitename);
			// A positive viplevel swaps the plain avatar for the VIP layout, with a crown drawable
			// chosen from the sex field. Zero or a negative level shows the plain avatar.
			if(model.viplevel>0){
				mVipUserIconLayout.setVisibility(View.VISIBLE);
				mAvatar.setVisibility(View.GONE);
				ImageProxy.displayAvatar(mVipAvatar, model.photo);
				if("Ů".equals(model.sex)){
					mCrown.setImageResource(R.drawable.crown_gril);
				}else{
					mCrown.setImageResource(R.drawable.crown_boy);
				} 
			}else{
				mVipUserIconLayout.setVisibility(View.GONE);
				mAvatar.setVisibility(View.VISIBLE);
				ImageProxy.displayAvatar(mAvatar, model.photo);
			}
		}
		mCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				type = CANCEL;
				dismiss();
			}
		});
		mConfirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				type = CONFIRM;
				// The dialog stays open while the request runs; the HTTP callback closes it.
				setInvite();
			}
		});
	}
	
	final void setInvite(){
		UserInfoRequest.setInviteCode(invitecode, new HttpCallback<InviteResponse>() {
			
			@Override
			public void onSuccess(InviteResponse response) {
				if(response.isSuccess()){
					exChangeOk = true;
					dismiss();
				}else{
					dismiss();
				}
			}
			
			@Override
			public void onFailed(InviteResponse response, Throwable throwable) {
				exChangeOk = false;
				dismiss();
			}
		});
	}
	
	@Override
	public void dismiss() {
		// super.dismiss runs first, so the listener sees the dialog already closed. onResult must
		// be non-null whenever an invite succeeds.
		super.dismiss();
		// the result is only reported after the invite code was accepted
		if(exChangeOk){
			onResult.onResult(type,model);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mView = LayoutInflaterUtils.inflate(mContext,
				R.layout.dialog_recommend, null);
		setContentView(mView);

		// Injection must follow setContentView and come before initView, which dereferences the
		// injected views.
		Injector.inject(this, mView);
		initView();
	}

	/**
	 * Told the button (0 cancel, 1 confirm) and the inviter once an invite code was accepted.
	 */
	public interface OnRecommendResult {
		void onResult(int type, InviteModel model);
	}
}
