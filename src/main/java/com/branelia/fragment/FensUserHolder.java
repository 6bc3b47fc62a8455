/*
 * Holds the views of one fan row in the follow center, together with the HDChildrenModel shown in
 * it. initViews must run first: it fills the @ResId fields through Injector and attaches listeners
 * that read the holder's current model. Because of that, bindData can swap the model later without
 * new listeners. attend and unattend go through the parent activity, and their callbacks write
 * focus back into the model and change the button image.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDChildrenModel;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * 关注中心-我的粉丝-用户holder
 */
class FensUserHolder
{
    final FensFragment fragment;
    FensUserHolder(FensFragment fragment)
    {
        this.fragment = fragment;

    }

    /**
     * Set only by bindData, and null before the first bind even though the click listeners read
     * it.
     */
    HDChildrenModel model;

    @ResId(R.id.avatar)
    ImageView avatarView;

    @ResId(R.id.attention_name)
    TextView nameView;

    @ResId(R.id.attention_opus_num)
    TextView opusNumView;
    
    @ResId(R.id.attention_fens_num)
    TextView fansNumView;
    
    @ResId(R.id.attention_btn)
    ImageView attentionBtn;

    @ResId(R.id.vip_avatar)
    ImageView vipAvatarView;
    
    @ResId(R.id.crown)
    ImageView crownView;
    
    @ResId(R.id.vip_usericon_layout)
    RelativeLayout vipLayout;

    /**
     * 关注
     */
    final void attend()
    {
        // Passes the model bound at tap time; on success AttentionCallback sets its focus to 1.
        fragment.getParentActivity().addAttention(model, new AttentionCallback(this));
    }

    /**
     * 取消关注
     */
    final void unattend()
    {
        // On success UnattentionCallback sets this model's focus back to 0.
        fragment.getParentActivity().removeAttention(model, new UnattentionCallback(this));
    }
    
    void initViews(View view)
    {
    	Injector.inject(this, view);
    	// Listeners are attached once per inflated row and look up the model when clicked, so
    	// rebinding needs no new ones.
    	attentionBtn.setOnClickListener(new AttentionClickListener(this));
    	avatarView.setOnClickListener(new AvatarClickListener2(this));
    	vipLayout.setOnClickListener(new VipIconClickListener2(this));
    }

    void bindData(HDChildrenModel model)
    {
    	this.model = model;
    	// A positive viplevel shows the VIP avatar with its crown and hides the plain avatar, and
    	// otherwise the reverse.
    	if (model.viplevel > 0) {
    		vipLayout.setVisibility(View.VISIBLE);
    		avatarView.setVisibility(View.GONE);
        	ImageProxy.displayAvatar(vipAvatarView, model.photo);
        	fragment.setVipLevel(model.viplevel, model.sex, crownView);
		} else {
			vipLayout.setVisibility(View.GONE);
			avatarView.setVisibility(View.VISIBLE);
	    	ImageProxy.displayAvatar(avatarView, model.photo);
		}
        nameView.setText(model.getChildrenName());
        // Appending "" turns the counts into strings; passing a bare int to setText would be read
        // as a resource id.
        opusNumView.setText(model.pubcount+ "");
        fansNumView.setText(model.focusedcount+ "");
        // A focus of 1 shows the followed image and any other value shows the add image, which
        // matches the test in AttentionClickListener.
        attentionBtn.setImageResource(model.focus == 1 ? R.drawable.children_attentioned : R.drawable.children_add_attention);
    }
}
