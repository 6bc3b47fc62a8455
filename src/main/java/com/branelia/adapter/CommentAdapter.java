/*
 * Feeds a message list whose optional first two rows are fixed header entries for comments and
 * likes, followed by one row per ChildMessageModel. getItemViewType separates header rows from
 * message rows. getView inflates a fresh header each time and wires CommentTopClickListener with
 * the row position, while message rows reuse a CommentViewHolder and open through
 * ChildMessageClickListener. The counts and red-point flag set from outside drive the header
 * badges, and the header listener clears them and refreshes. Callers fill the list through
 * getMessages and call notifyDataSetChanged themselves.
 */
package com.branelia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.ChildMessageModel;
import com.branelia.utility.DateUtils;
import com.branelia.widget.face.FaceData;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.ImageProxy;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {
    
    /**
     * Package-private so CommentTopClickListener can start the list screen; bindView also casts it
     * to BaseFragmentActivity for VIP receivers.
     */
    Context context;
    
    /**
     * The live list returned by getMessages; row positions map into it after the two header rows
     * are subtracted.
     */
    private ArrayList<ChildMessageModel> messages = new ArrayList<ChildMessageModel>();
    
    /**
     * When true, getCount adds two rows and positions 0 and 1 render as headers.
     */
    private boolean showHeader = true;

    private int likeCount;
    
    private int commentCount;
    
    private boolean commentRedPoint = false;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rebuilds the content area with one single-line text view on every bind. Types 0 to 2 show
     * content, or comment when content is empty, with face markup processed. Types 3 and 4 show
     * fixed voice and image labels, and type 5 shows the work model's scene title. Any other type
     * leaves the text empty but still adds the view.
     */
    private void fillContent(LinearLayout contentLayout, ChildMessageModel item, int type) {

        contentLayout.removeAllViews();
        TextView titleView = new TextView(context);
        titleView.setSingleLine(true);
        switch (type) {
        case 0:
        case 1:
        case 2:
            String text = TextUtils.isEmpty(item.content) ? item.comment : item.content;
            titleView.setText(FaceData.getInstance().processTextForFace(titleView, text));
            break;
        case 3:
            titleView.setText(context.getResources().getString(R.string.message_voice));
            break;
        case 4:
            titleView.setText(context.getResources().getString(R.string.message_image));
            break;
        case 5:
            titleView.setText(item.getWorkModel().sceneTitle);
            break;
        }
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_11));
        titleView.setTextColor(context.getResources().getColor(R.color.TextColorBlack1));
        contentLayout.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Chooses whose name and avatar to show. With no from or to ids the message's own fields are
     * used; when the current default child is the receiver, the sender's fields are used;
     * otherwise the receiver's. A VIP level above 0 replaces the plain avatar with the VIP avatar
     * and a crown.
     */
    private void bindView(CommentViewHolder holder, ChildMessageModel item) {
        holder.timeView.setText(DateUtils.formatTime(item.createtime));
        fillContent(holder.contentLayout, item, item.type);
        if(item.tochildrenid == 0 && item.fromchildrenid == 0){
        	holder.nameView.setText(item.name);
        	if(item.viplevel > 0){
        		holder.vipIconLayout.setVisibility(View.VISIBLE);
        		holder.avatarView.setVisibility(View.GONE);
            	ImageProxy.displayAvatar(holder.vipAvatarView, item.photo);
            	// The literal comparison is null-safe; any other value, including null, picks the
            	// boy crown.
            	if("女".equals(item.sex)){
            		holder.crownView.setImageResource(R.drawable.crown_gril);
            	}else{
            		holder.crownView.setImageResource(R.drawable.crown_boy);
            	}
        	}else{
        		holder.vipIconLayout.setVisibility(View.GONE);
        		holder.avatarView.setVisibility(View.VISIBLE);
        		ImageProxy.displayAvatar(holder.avatarView, item.photo);
        	}
        }else if(AppState.getInstance().getDefaultChildId() == item.tochildrenid){
        	holder.nameView.setText(item.fromname);
        	if(item.fromviplevel > 0){
        		holder.vipIconLayout.setVisibility(View.VISIBLE);
        		holder.avatarView.setVisibility(View.GONE);
            	ImageProxy.displayAvatar(holder.vipAvatarView, item.fromphoto);
            	if("女".equals(item.fromsex)){
            		holder.crownView.setImageResource(R.drawable.crown_gril);
            	}else{
            		holder.crownView.setImageResource(R.drawable.crown_boy);
            	}
        	}else{
        		holder.vipIconLayout.setVisibility(View.GONE);
        		holder.avatarView.setVisibility(View.VISIBLE);
        		ImageProxy.displayAvatar(holder.avatarView, item.fromphoto);
        	}
        }else{
        	holder.nameView.setText(item.toname);
        	// For the receiver, the crown comes from the activity's setVipLevel with level and
        	// sex, so context must be a BaseFragmentActivity here.
        	if(item.toviplevel > 0){
        		holder.vipIconLayout.setVisibility(View.VISIBLE);
        		holder.avatarView.setVisibility(View.GONE);
        		ImageProxy.displayAvatar(holder.vipAvatarView, item.tophoto);
        		((BaseFragmentActivity) context).setVipLevel(item.toviplevel, item.tosex, holder.crownView);
        	}else{
        		holder.vipIconLayout.setVisibility(View.GONE);
        		holder.avatarView.setVisibility(View.VISIBLE);
        		ImageProxy.displayAvatar(holder.avatarView, item.tophoto);
        	}
        }
    }

	public ArrayList<ChildMessageModel> getMessages() {
		return messages;
	}
	
	public void setLikeCount(int likeCount){
		this.likeCount = likeCount;
	}
	
	public void setCommentRedPoint(boolean commentRedPoint){
		this.commentRedPoint = commentRedPoint;
	}
	
	public void setCommentCount(int commentCount){
		this.commentCount = commentCount;
	}
	
	@Override
    public int getCount() {
		// Two header rows plus the messages, e.g. 3 messages give 5 rows; an empty list still
		// shows both headers.
		return showHeader ? (messages.size() + 2) : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is a header and type 1 a message, matching getViewTypeCount of 2, so a recycled
		// view only comes back for its own type.
		return showHeader && position < 2 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Header rows ignore convertView and are inflated again on each call.
		if(getItemViewType(position) == 0){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_top, null);
			ImageView iconView = (ImageView) convertView.findViewById(R.id.comment_top_icon);
			TextView txtView = (TextView) convertView.findViewById(R.id.comment_top_txt);
			ImageView redPointView = (ImageView) convertView.findViewById(R.id.comment_redpoint);
			if(position == 0){
				txtView.setText(context.getResources().getString(R.string.message_mycomment));
				iconView.setImageResource(R.drawable.my_comment);
				if(commentCount > 0){
					redPointView.setVisibility(View.VISIBLE);
				}else{
					redPointView.setVisibility(View.GONE);
				}
				if(commentRedPoint){
					redPointView.setVisibility(View.VISIBLE);
				}else{
					redPointView.setVisibility(View.GONE);
				}
			}
			if(position == 1){
				txtView.setText(context.getResources().getString(R.string.message_mylike));
				iconView.setImageResource(R.drawable.my_praise);
				// Row 1's badge shows when likeCount is positive.
				if(likeCount > 0){
					redPointView.setVisibility(View.VISIBLE);
				}else{
					redPointView.setVisibility(View.GONE);
				}
			}
        	// The listener keeps this header's red-point view so a click can hide it at once,
        	// before the refresh rebuilds the row.
        	convertView.setOnClickListener(new CommentTopClickListener(this, position, redPointView));
		}else{
			CommentViewHolder holder;
	        // Given the two view types, a non-null convertView here is always a message row
	        // carrying a CommentViewHolder tag.
	        if (null == convertView) {
	            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
	            holder = new CommentViewHolder(this);
	            holder.bind(convertView);
	            convertView.setTag(holder);
	        } else {
	            holder = (CommentViewHolder) convertView.getTag();
	        }
	        // Subtracts the two headers: position 2 maps to message 0.
	        ChildMessageModel item = messages.get(showHeader ? (position - 2) : position);
	        // A new listener on each bind, so it carries the message the recycled row now shows.
	        convertView.setOnClickListener(new ChildMessageClickListener(this, item));
	        bindView(holder, item);
		}
		return convertView;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
    
}
