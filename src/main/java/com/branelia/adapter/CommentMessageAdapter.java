/*
 * Renders a list of comment messages, each with a time, an optional lesson title, text content or
 * a voice bubble, and an avatar and name chosen by which side is the current child. Callers fill
 * the live list from getMessages and call setDisplayMode to control titles and row clicks. Voice
 * content is stored as "url#milliseconds". One MediaPlayer is shared across all rows, and each
 * message's mediaPlayerState (0 idle, 1 preparing, 2 playing) picks its bubble icon. Every state
 * change goes through setPlayerState, which calls notifyDataSetChanged so that rows rebind with
 * the new icon.
 */
package com.branelia.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.network.model.ChildMessageModel;
import com.branelia.utility.DateUtils;
import com.branelia.utility.ResourceUtils;
import com.branelia.widget.face.FaceData;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.ToastUtils;

import java.util.ArrayList;

public class CommentMessageAdapter extends BaseAdapter {
	
	/**
	 * getMessages exposes this live list; callers add to it and then call notifyDataSetChanged.
	 */
	private ArrayList<ChildMessageModel> messages = new ArrayList<ChildMessageModel>();
	private boolean clickable = false;
	/**
	 * The title line appears only when displayMode is 0 and clickable is true.
	 */
	private int displayMode = 0;
	BaseFragmentActivity activity;
	/**
	 * At most one player exists at a time; stopVoice releases it and playVoice creates a new one.
	 */
	private MediaPlayer mediaPlayer;
	
	public CommentMessageAdapter(BaseFragmentActivity activity){
		this.activity = activity;
	}
	
	public ArrayList<ChildMessageModel> getMessages(){
		return messages;
	}
	
	public void setDisplayMode(int mode,boolean enable){
		displayMode = mode;
		clickable = enable;
	}
	
	@Override
	public int getCount() {
		return messages.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentHolder holder;
		// Rows are recycled, and the CommentHolder stored in the tag saves repeated view lookups.
		if(convertView == null){
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_work_comment, null);
			holder = new CommentHolder(this);
			holder.injectViews(convertView);
			convertView.setTag(holder);
		}else{
			holder = (CommentHolder) convertView.getTag();
		}
		
		final ChildMessageModel model = messages.get(position);
		
		// New listeners are set on every bind so that a recycled row acts on the message it now
		// shows.
		holder.avatar.setOnClickListener(new ChildSpaceClickListener(model));
		holder.vipUserIconLayout.setOnClickListener(new ChildSpaceTapListener(model));
		
		if(clickable){
			convertView.setOnClickListener(new WorkDetailClickListener(model));
		}
			bindItem(holder,model);
		return convertView;
	}
	
	
	private void bindItem(CommentHolder holder,ChildMessageModel model){
		holder.timeView.setText(DateUtils.formatTime(model.createtime));
		
		if(displayMode == 0 && clickable){
			
			holder.titleView.setVisibility(View.VISIBLE);
			
			// The title wraps the scene title and lesson title between two string resources.
			StringBuffer sb = new StringBuffer()
					.append(ResourceUtils.getString(R.string.app_str1001))
					.append(model.scenetitle)
					.append("》")
					.append(model.lessontitle)
					.append(ResourceUtils.getString(R.string.app_str1002));
			
			holder.titleView.setText(sb.toString());
		}else{
			holder.titleView.setVisibility(View.GONE);
		}
		
		// Types 0 to 2, 4 and 5 are shown as text and type 3 as a playable voice bubble.
		if(model.type <= 2 || model.type == 4 || model.type == 5){
			bindTextContent(holder.contentLayout,model,model.type);
		}else if(model.type == 3){
			//语音
			bindVoiceContent(holder,model);
		}
		//如果接收消息和评论消息的人是老师自己
		if((model.tochildrenid == 0 && model.fromchildrenid == 0)){
			holder.nameView.setText(model.name);
			// VIP senders get the framed avatar with a crown chosen by sex, and others get the
			// plain avatar; exactly one of the two views is visible.
			if(model.viplevel > 0){
				holder.vipUserIconLayout.setVisibility(View.VISIBLE);
				holder.avatar.setVisibility(View.GONE);
				ImageProxy.displayAvatar(holder.vipAvatar, model.photo);
				if("女".equals(model.sex))   //女生
						holder.crown.setImageResource(R.drawable.crown_gril);
				else
					holder.crown.setImageResource(R.drawable.crown_boy);
			}else {
				holder.vipUserIconLayout.setVisibility(View.GONE);
				holder.avatar.setVisibility(View.VISIBLE);
				ImageProxy.displayAvatar(holder.avatar, model.photo);
			}
		}
		else if(AppState.getInstance().getDefaultChildId() == model.tochildrenid){
			//如果是老师发起的评论。则显示的头像是评论人的头像
			holder.nameView.setText(model.fromname);
			if(model.viplevel > 0){
				holder.vipUserIconLayout.setVisibility(View.VISIBLE);
				holder.avatar.setVisibility(View.GONE);
				ImageProxy.displayAvatar(holder.vipAvatar, model.fromphoto);
				if("女".equals(model.sex))   //女生
						holder.crown.setImageResource(R.drawable.crown_gril);
				else
					holder.crown.setImageResource(R.drawable.crown_boy);
			}else {
				holder.vipUserIconLayout.setVisibility(View.GONE);
				holder.avatar.setVisibility(View.VISIBLE);
				ImageProxy.displayAvatar(holder.avatar, model.fromphoto);
			}
		}
		//如果是被评论，点击头像显示的是老师的头像
		else {
			holder.nameView.setText(model.toname);
			if(model.viplevel > 0){
				holder.vipUserIconLayout.setVisibility(View.VISIBLE);
				holder.avatar.setVisibility(View.GONE);
				ImageProxy.displayAvatar(holder.vipAvatar, model.tophoto);
				if("女".equals(model.sex))   //女生
						holder.crown.setImageResource(R.drawable.crown_gril);
				else
					holder.crown.setImageResource(R.drawable.crown_boy);
			}else {
				holder.vipUserIconLayout.setVisibility(View.GONE);
				holder.avatar.setVisibility(View.VISIBLE);
				ImageProxy.displayAvatar(holder.avatar, model.tophoto);
			}
		}
	}
	
	private void bindTextContent(LinearLayout layout,ChildMessageModel model,int type){
		// Old content is removed first because recycled rows still hold the previous message's
		// views.
		layout.removeAllViews();
		TextView tv = new TextView(activity);
		tv.setMaxLines(3);
		tv.setEllipsize(TextUtils.TruncateAt.END);
		
		switch (type) {
		case 0:
		case 1:
		case 2:
			// Text types show content, falling back to comment when content is empty.
			String content = TextUtils.isEmpty(model.content) ? model.comment : model.content;
			tv.setText(FaceData.getInstance().processTextForFace(tv, content));
			break;
		case 3:
			tv.setText(activity.getResources().getString(R.string.message_voice));
			break;
		case 4:
			tv.setText(activity.getResources().getString(R.string.message_image));
			break;
		case 5:
			tv.setText(model.getWorkModel().sceneTitle);
			break;
		}
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.getResources().getDimension(R.dimen.text_size_12));
		tv.setTextColor(activity.getResources().getColor(R.color.TextColorBlack1));
		layout.addView(tv,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
	}
	
	private void bindVoiceContent(CommentHolder holder,ChildMessageModel model){
		holder.contentLayout.removeAllViews();
		View contentView = LayoutInflaterUtils.inflate(activity,R.layout.item_work_comment_voice);
		holder.contentLayout.addView(contentView);
		
		// The voice bubble's views are kept in holder.vipLayout, vipFrame, sexIcon and vipNameView
		// for this row.
		holder.vipLayout = (RelativeLayout) contentView.findViewById(R.id.lift_voice_layout);
		holder.vipFrame = (ImageView) contentView.findViewById(R.id.lift_voice_point);
		holder.sexIcon = (ImageView) contentView.findViewById(R.id.lift_voice_img);
		holder.vipNameView = (TextView) contentView.findViewById(R.id.lift_voice_time);
		
		holder.vipFrame.setVisibility(View.GONE);
		// Both a URL and a duration are needed. Otherwise the bubble keeps its layout defaults and
		// gets no click listener, so it cannot play.
		if(splitVoiceContent(model.content) == null || splitVoiceContent(model.content).length < 2){
			return ;
		}
		// State 1, preparing, sets no icon here and keeps the layout's default image.
		if(model.mediaPlayerState == 0){
			holder.sexIcon.setImageResource(R.drawable.voice_play_3);
		}else if(model.mediaPlayerState == 2){
			holder.sexIcon.setImageResource(R.drawable.hd_voiceplay_anim);
			final AnimationDrawable drawable = (AnimationDrawable)holder.sexIcon.getDrawable();
			// The animation is started from a message posted 10 ms later rather than inline.
			if(drawable != null)
				activity.getHandler().postDelayed(new AnimationStartRunnable(drawable), 10);
		}
		
		// A zero duration, including an unparsable one, is shown as 1 s. For example, "a.amr#2500"
		// gives 2 and "a.amr#400" gives 1.
		int time = getVoiceDuration(model.content);
		if(time == 0){
			time++;
		}
		holder.vipNameView.setText(time+"s");
		
		LayoutParams lp = holder.vipLayout.getLayoutParams();
		// The width is px_90 plus steps of px_10. Durations 1 to 3 use 3 steps, duration 10 uses 9
		// steps, and 4 also gives 3 steps, so the width grows without a jump.
		if(time < 4){
			lp.width = (int) activity.getResources().getDimension(R.dimen.px_90) + 3*(int) activity.getResources().getDimension(R.dimen.px_10);
		}else if(time >= 4 &&
				time < 20){
			lp.width = (int) activity.getResources().getDimension(R.dimen.px_90) + (time - 1)*(int) activity.getResources().getDimension(R.dimen.px_10);
		}else{
			// from 20s on the bubble keeps its widest size
			lp.width = (int) activity.getResources().getDimension(R.dimen.px_90) + 19 * (int) activity.getResources().getDimension(R.dimen.px_10);
		}
		
		lp.height = (int) activity.getResources().getDimension(R.dimen.px_96);
		
		holder.vipLayout.setLayoutParams(lp);
		holder.vipLayout.setOnClickListener(new MessageReadClickListener(model));
	}

	private String getVoiceUrl(String content){
		return splitVoiceContent(content)[0];
	}
	
	private int getVoiceDuration(String content){
		try {
			// Integer division truncates milliseconds to whole seconds, and non-numeric text gives
			// 0. Callers must make sure a second part exists, as bindVoiceContent checks before
			// calling this.
			return Integer.parseInt(splitVoiceContent(content)[1]) / 1000;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
	
	private String[] splitVoiceContent(String content){
		if(content != null){
			// Splitting on "#" yields the URL first and the duration in milliseconds second.
			return content.split("#");
		}
		return null;
	}
	
	/**
	 * Any previous player is released first. prepareAsync() returns at once, so state 1 means
	 * preparing; VoicePreparedListener starts playback and sets state 2.
	 */
	void playVoice(final ChildMessageModel message){
		// stopVoice resets every row to idle before the new player is created, so only this
		// message can reach states 1 and 2.
		stopVoice();
		mediaPlayer = new MediaPlayer();
		try {
			String voiceUrl = getVoiceUrl(message.content);
			GyLog.e("语音URL", voiceUrl);
			GyLog.e("服务器返回语音URL", message.content);
			mediaPlayer.setDataSource(activity, Uri.parse(voiceUrl));
			mediaPlayer.setOnPreparedListener(new VoicePreparedListener(message));
			mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(message));
			mediaPlayer.setOnErrorListener(new VoiceErrorListener(message));
			mediaPlayer.prepareAsync();
			setPlayerState(message, 1);
		} catch (Exception e) {
			// Any failure, from parsing through prepareAsync, resets the row to idle and shows
			// a toast.
			setPlayerState(message, 0);
			ToastUtils.showToast(activity, R.string.voice_play_error);
			e.printStackTrace();
		}
	}
	
	void setPlayerState(ChildMessageModel model,int state){
		model.mediaPlayerState = state;
		// Rebinding every row makes each bubble icon follow its message's new state.
		notifyDataSetChanged();
	}
	
	public void stopVoice(){
		
		// This does not notify the adapter; callers redraw afterwards, either through
		// setPlayerState or by calling notifyDataSetChanged.
		for (ChildMessageModel model : messages) {
			model.mediaPlayerState = 0;
		}
		
		if(mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	private class AnimationStartRunnable implements Runnable{
		
		private AnimationDrawable drawable;
		
		public AnimationStartRunnable(AnimationDrawable drawable){
			this.drawable = drawable;
		}
		
		@Override
		public void run() {
			drawable.start();
		}
		
	}
	
	/**
	 * Opens the space of whichever side is not the current child. If both sides are the
	 * current child, nothing happens.
	 */
	private class ChildSpaceTapListener implements OnClickListener{
		
		ChildMessageModel model;
		
		public ChildSpaceTapListener(ChildMessageModel model){
			this.model = model;
		}
		@Override
		public void onClick(View v) {
			if(model.fromchildrenid != AppState.getInstance().getDefaultChildId()){	//点击自己不跳转
				ChildrenSpaceActivity.start(activity, false, model.fromchildrenid);
			}else if(model.tochildrenid != AppState.getInstance().getDefaultChildId()){
				ChildrenSpaceActivity.start(activity, false, model.tochildrenid);				
			}
		}

	}
	
	
	private class ChildSpaceClickListener implements OnClickListener{

		private ChildMessageModel model;
		
		public ChildSpaceClickListener(ChildMessageModel model){
			this.model = model;
		}
		
		@Override
		public void onClick(View v) {
			// The space is not opened once the activity is finishing.
			if(!activity.isFinishing())
			ChildrenSpaceActivity.start(activity, false, model.fromchildrenid);
			
		}
		
	}
 	
	/**
	 * Bound only when clickable is true, this opens the receiver's space when the whole row is
	 * tapped.
	 */
	private class WorkDetailClickListener implements OnClickListener{

		private ChildMessageModel model;
		
		public WorkDetailClickListener(ChildMessageModel model){
			this.model = model;
		}
		
		@Override
		public void onClick(View view) {
			if(!activity.isFinishing())
				ChildrenSpaceActivity.start(activity, false, model.tochildrenid);
			
		}
		
	}
	
	/**
	 * Idle with no player starts playback. Tapping a row in state 1 or 2 stops it. Any other tap while
	 * a player exists restarts playback with this row's voice.
	 */
	private class MessageReadClickListener implements OnClickListener{

		private ChildMessageModel model;
		
		public MessageReadClickListener(ChildMessageModel model){
			this.model = model;
		}
		
		@Override
		public void onClick(View view) {
			// With no player and a non-zero state, the tap does nothing. After a completion the
			// player still exists and the row is idle, so the tap goes to the restart branch.
			if(mediaPlayer == null && model.mediaPlayerState == 0){
				playVoice(model);
			}else if(mediaPlayer != null){
				if(model.mediaPlayerState == 1 || model.mediaPlayerState == 2){
					stopVoice();
					notifyDataSetChanged();
				}else{
					stopVoice();
					playVoice(model);
				}
			}
		}
		
	}
	
	private class VoicePreparedListener implements OnPreparedListener{

		ChildMessageModel model;
		
		public VoicePreparedListener(ChildMessageModel model){
			this.model = model;
		}
		
		@Override
		public void onPrepared(MediaPlayer mp) {
			// Playback starts only here, once asynchronous preparation has finished, and the row
			// then switches to the animated icon.
			mp.start();
			setPlayerState(model, 2);
		}
		
	}
	
	private class VoiceCompletionListener implements OnCompletionListener{

		private ChildMessageModel model;
		
		public VoiceCompletionListener(ChildMessageModel model){
			this.model = model;
		}
		
		@Override
		public void onCompletion(MediaPlayer player) {
			// The player is not released at completion, so mediaPlayer stays non-null until
			// stopVoice runs.
			setPlayerState(model, 0);
		}
		
	}
	
	private class VoiceErrorListener implements OnErrorListener{

		private ChildMessageModel model;
		
		public VoiceErrorListener(ChildMessageModel model){
			this.model = model;
		}
		
		@Override
		public boolean onError(MediaPlayer player, int what, int extra) {
			setPlayerState(model, 0);
			// Returning true marks the error as handled, so MediaPlayer does not also call the
			// completion listener.
			return true;
		}
		
	}
}
