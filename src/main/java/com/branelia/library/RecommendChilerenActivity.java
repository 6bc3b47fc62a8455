/*
 * Shows the user's referrer and the children they have recommended, or lets them enter a referrer
 * id when none is bound. onCreate reads an optional show_id extra. initViews then picks the
 * display or input layout from the current user's invitecode, looks up showId through
 * loadInviteInfo, and requests the recommended list. The QR code loader is posted only for a
 * signed-in user.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.RecommendChildListActivity;
import com.branelia.network.api.UserInfoRequest;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.model.InviteModel;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class RecommendChilerenActivity extends BaseFragmentActivity {

	@ResId(R.id.vip_avatar)
	ImageView vipAvatar;
	@ResId(R.id.crown)
	ImageView crownIcon;
	@ResId(R.id.vip_usericon_layout)
	RelativeLayout vipIconLayout;

	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	@ResId(R.id.titlebar_title)
	private TextView titleView;

	@ResId(R.id.input_child_id)
	EditText childIdInput;
	@ResId(R.id.submit_child_id)
	ImageView submitButton;
	@ResId(R.id.hint_txt)
	TextView hintText;
	@ResId(R.id.input_recommend_line)
	View inputLine;

	@ResId(R.id.input_recommend_layout)
	LinearLayout inputLayout;
	@ResId(R.id.show_recommend_layout)
	LinearLayout showLayout;

	@ResId(R.id.avatar)
	ImageView avatarView;
	@ResId(R.id.recommend_child_name)
	TextView childNameText;
	@ResId(R.id.recommend_child_id)
	TextView childIdText;

	/**
	 * Referrer id passed to getInviteInfo. It starts as the show_id extra and is replaced by the
	 * user's invitecode when one exists.
	 */
	String showId;
	boolean pending;

	InviteModel inviteModel;
	@ResId(R.id.qrcode_imageview)
	ImageView qrCodeView;

	@ResId(R.id.recommend_child_grid)
	GridView childGrid;

	@ResId(R.id.more_chilten)
	TextView moreChildrenText;

	@ResId(R.id.page_layout)
	RelativeLayout pageLayout;

	RecommendChildAdapter childAdapter;
	ArrayList<HDChildrenModel> childList = new ArrayList<HDChildrenModel>();
	ArrayList<HDChildrenModel> allChildren = new ArrayList<HDChildrenModel>();
	ArrayList<RecommendChildListActivity> childListActivities = new ArrayList<RecommendChildListActivity>();

	private void initViews() {
		titleView.setText(getResources().getString(R.string.recommend_person));

		backButton.setOnClickListener(new CloseClickListener(this));

		childAdapter = new RecommendChildAdapter(this, RecommendChilerenActivity.this);
		childGrid.setAdapter(childAdapter);
		moreChildrenText.setOnClickListener(new RecommendChildListClickListener(this));
		if(AppState.getInstance().getCurrentUser() != null){
			getHandler().post(new QrCodeLoader(this));
		}
		// A non-empty invitecode means a referrer is already bound. The read-only layout is shown
		// and any show_id extra is dropped, with a toast if one was supplied.
		if (AppState.getInstance().getCurrentUser() != null
				&& AppState.getInstance().getCurrentUser().invitecode != null
				&& AppState.getInstance().getCurrentUser().invitecode.length() > 0) {
			inputLayout.setVisibility(View.GONE);
			showLayout.setVisibility(View.VISIBLE);
			inputLine.setVisibility(View.GONE);
			if(!TextUtils.isEmpty(showId)){
				showToast("您已有推荐人");
			}
			// Overwrites the extra so the lookup below uses the bound referrer.
			showId = AppState.getInstance().getCurrentUser().invitecode;
			loadInviteInfo(true);
		} else {
			inputLayout.setVisibility(View.VISIBLE);
			showLayout.setVisibility(View.GONE);
			inputLine.setVisibility(View.VISIBLE);
			// With no referrer yet, a show_id extra is looked up at once with the loading
			// indicator. needJoin is false here and true in the branch above.
			if(!TextUtils.isEmpty(showId)){
				showLoading(true);
				loadInviteInfo(false);
			}
		}

		avatarView.setOnClickListener(new ChildSpaceClickListener(this));
		vipIconLayout.setOnClickListener(new InviteSpaceClickListener(this));

		childIdInput.addTextChangedListener(new InviteIdTextWatcher(this));
		submitButton.setOnClickListener(new InviteSubmitListener(this));

		// The recommended-children list is requested whichever branch ran.
		loadRecommendList();
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, RecommendChilerenActivity.class);
		ViewEffectUtils
				.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}

	public static void startWithShowId(Context context, String show_id) {
		Intent intent = new Intent(context, RecommendChilerenActivity.class);
		// Stored under "show_id", the key onCreate reads back.
		intent.putExtra("show_id", show_id);
		ViewEffectUtils.startActivityWithAnimation(context, intent,
				Direction.HORIZONTAL);
	}

	void loadInviteInfo(boolean needJoin) {
		// needJoin is handed to InviteCallback unchanged, together with this activity.
		UserInfoRequest.getInviteInfo(showId, new InviteCallback(this,needJoin));
	}

	private void loadRecommendList() {
		UserInfoRequest.getInviteList(new ChildInviteListCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recimmend_children);
		Injector.inject(this);

		Intent intent = getIntent();
		// Read before initViews, which branches on showId.
		if (intent.getExtras() != null) {
			showId = intent.getStringExtra("show_id");
		}

		initViews();
	}

}
