/*
 * Holds the views of one trace list row and binds a child to them: VIP children get the VIP avatar
 * layout with a crown, others the plain avatar, plus name, visit time and a follow icon.
 * injectViews must run before bindData, since the annotated fields are filled by the injector and
 * the listeners are set there. The click listeners and attention callbacks read childModel when
 * they run, so a recycled row acts on whichever child was bound last.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.utility.DateUtils;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class TraceItemHolder {
	final TraceAdapter adapter;
	HDChildrenModel childModel;
	@ResId(R.id.avatar)
	ImageView avatar;
	@ResId(R.id.trace_name)
	TextView nameView;
	@ResId(R.id.crown)
	ImageView crownView;
	@ResId(R.id.trace_attention_btn)
	ImageView attentionButton;
	@ResId(R.id.trace_time)
	TextView timeView;
	@ResId(R.id.vip_avatar)
	ImageView vipAvatar;
	@ResId(R.id.vip_usericon_layout)
	RelativeLayout vipLayout;

	TraceItemHolder(TraceAdapter traceadapter) {
		adapter = traceadapter;
	}

	void bindData(HDChildrenModel hdchildrenmodel) {
		childModel = hdchildrenmodel;
		// Any viplevel above 0 counts as VIP; 0 or below uses the plain avatar.
		if (hdchildrenmodel.viplevel > 0) {
			vipLayout.setVisibility(View.VISIBLE);
			avatar.setVisibility(View.GONE);
			ImageProxy.displayAvatar(vipAvatar, hdchildrenmodel.photo);
			adapter.fragment.setVipLevel(
					hdchildrenmodel.viplevel, hdchildrenmodel.sex, crownView);
		} else {
			vipLayout.setVisibility(View.GONE);
			avatar.setVisibility(View.VISIBLE);
			ImageProxy.displayAvatar(avatar, hdchildrenmodel.photo);
		}
		nameView.setText(hdchildrenmodel.getChildrenName());
		timeView.setText(DateUtils.formatTime(hdchildrenmodel.visittime));
		// Only focus 1 shows the followed icon; every other value shows the add icon.
		if (hdchildrenmodel.focus == 1) {
			attentionButton.setImageResource(R.drawable.children_attentioned);
		} else {
			attentionButton.setImageResource(R.drawable.children_add_attention);
		}
	}

	void injectViews(View view) {
		Injector.inject(this, view);
		attentionButton.setOnClickListener(new AttentionClickListener2(this));
		avatar.setOnClickListener(new AvatarClickListener3(this));
		vipLayout.setOnClickListener(new VipLayoutClickListener(this));
	}

	final void addAttention() {
		adapter.fragment.getParentActivity().addAttention(childModel,
				new AddAttentionCallback(this));
	}

	final void removeAttention() {
		adapter.fragment.getParentActivity().removeAttention(childModel,
				new RemoveAttentionCallback(this));
	}
}
