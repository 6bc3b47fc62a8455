/*
 * Binds the activity's chatMessages list into item_chat rows. A message goes on the right when its
 * sender id equals the default child id, and on the left otherwise. Each row shows one content
 * view picked by message type: 2 text, 3 voice, 4 picture, 5 work card, 7 gif. The avatar and
 * crown are picked by comparing tochildrenid with the default child id. Voice playback shares one
 * MediaPlayer across all rows and records progress in each message's mediaPlayerState.
 * setPlayerState refreshes the whole list so the icons follow that state, and stopPlayback resets
 * every message before a new clip starts.
 */
package com.branelia.library;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.ChildMessageModel;
import com.branelia.network.model.TrendsIconModel;
import com.branelia.utility.DateUtils;
import com.branelia.widget.GifView;
import com.branelia.widget.face.FaceData;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.ToastUtils;

import java.util.Iterator;

/**
 * 聊天记录适配器
 * 
 *
 */
class ChatMessageAdapter extends BaseAdapter {

	/**
	 * Source of chatMessages, trendsIcons and the handler; the list is read at bind time, so
	 * changes to it need notifyDataSetChanged to show.
	 */
	final ChatActivity activity;
	/**
	 * Used to inflate rows, build text views and read dimensions, colors and strings.
	 */
	Context context;
	/**
	 * At most one player exists; it is null until playVoice runs and again after stopPlayback
	 * releases it.
	 */
	private MediaPlayer mediaPlayer;

	public ChatMessageAdapter(ChatActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	/***
	 * 绑定作品卡片
	 * 
	 * @param view
	 * @param msg
	 */
	private void bindWorkCard(View view, ChildMessageModel msg) {
		// Work cards come from the message's work model: cover image, scene title and lesson
		// title.
		ImageView picture = (ImageView) view.findViewById(R.id.work_cover);
		TextView worksTxt = (TextView) view.findViewById(R.id.work_scene_name);
		TextView classTxt = (TextView) view.findViewById(R.id.work_lesson_name);
		// With no work model, the three views are left unchanged, so a recycled row keeps what it
		// showed before.
		if (msg.getWorkModel() != null) {
			ImageProxy.displayImage(picture, msg.getWorkModel().coverPath);
			worksTxt.setText(msg.getWorkModel().sceneTitle);
			classTxt.setText(msg.getWorkModel().lessonTitle);
		}
		// The listener is attached whether or not a work model exists, and a new one replaces the
		// old one on each bind.
		view.setOnClickListener(new WorkCardClickListener(this, msg));
	}

	private void bindTextMessage(LinearLayout layout, ChildMessageModel msgInfo) {

		// The layout is reused when rows recycle, so old text views must go first; without this
		// each bind would stack another text view.
		layout.removeAllViews();
		TextView textView = new TextView(context);
		// Content passes through FaceData before display, so it can show the face markup that
		// processTextForFace supports instead of raw text.
		textView.setText(FaceData.getInstance().processTextForFace(textView, msgInfo.content));
		// getDimension already returns pixels, so the size is given as COMPLEX_UNIT_PX to avoid
		// scaling it a second time.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_13));
		textView.setTextColor(context.getResources().getColor(R.color.TextColorBlack1));
		layout.addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 更新时间显示
	 * 
	 * @param holder
	 * @param position
	 */
	private void updateTimeLabel(ChatViewHolder holder, int position) {
		// Hidden first because recycled rows may still show the label from an earlier message.
		holder.timeText.setVisibility(View.GONE);
		// Position 0 never shows a time, since there is no earlier message to compare with.
		if (position - 1 >= 0) {
			ChildMessageModel msgInfo = activity.chatMessages.get(position - 1);
			ChildMessageModel msgInfo2 = activity.chatMessages.get(position);
			// The threshold is 3*60*1000 = 180000 ms. Messages at 10:00:00 and 10:03:01 differ by
			// 181000 ms, so the label shows; a gap of exactly three minutes does not.
			if (DateUtils.toMillis(msgInfo2.createtime) - DateUtils.toMillis(msgInfo.createtime) > 3 * 60 * 1000) {
				// 相隔时间长，显示时间
				holder.timeText.setVisibility(View.VISIBLE);
				holder.timeText.setText(DateUtils.formatTime(msgInfo2.createtime));
			}
		}
	}

	private void bindVoiceMessage(ChatViewHolder holder, ChildMessageModel msgInfo) {

		// The left voice mark is hidden on every bind, even when the content is invalid.
		holder.leftVoiceMark.setVisibility(View.GONE);
		// Content must be "path#durationMs". With fewer than two parts, the icon, length and width
		// are not set and the listener is cleared.
		if (splitContent(msgInfo.content) == null || splitContent(msgInfo.content).length < 2) {
			holder.leftVoiceLayout.setOnClickListener(null);
			return;
		}
		// State 0 shows the static icon and state 2 the animated one. Any other state, such as 1
		// while preparing, leaves the icon as it was.
		if (msgInfo.mediaPlayerState == 0) {
			holder.leftVoiceIcon.setImageResource(R.drawable.voice_play_3);
		} else if (msgInfo.mediaPlayerState == 2) {

			holder.leftVoiceIcon.setImageResource(R.drawable.hd_voiceplay_anim);
			// The cast relies on hd_voiceplay_anim being a frame animation.
			AnimationDrawable frameAnim = (AnimationDrawable) holder.leftVoiceIcon.getDrawable();
			if (frameAnim != null) {
				// The drawable is handed to LeftVoiceAnimTask on the activity's handler 10 ms
				// later, not used right away.
				activity.getHandler().postDelayed(new LeftVoiceAnimTask(this, frameAnim), 10);
			}
		}

		int seconds = getVoiceSeconds(msgInfo.content);
		// Clips under one second, or with an unreadable duration, give 0 and are shown as 1s.
		if (seconds == 0) {
			seconds++;
		}
		holder.leftVoiceLength.setText(seconds + "s");

		// 绑定声音长度
		ViewGroup.LayoutParams lp = holder.leftVoiceLayout.getLayoutParams();
		// Width is px_100 plus px_10 times n, where n is 3 under 4 s, seconds-1 from 4 to 19 s,
		// and 19 from 20 s up. So 3 s and 4 s both use 3 steps, 7 s uses 6, and 45 s uses 19. Each
		// dimension is cast to int before multiplying.
		if (seconds < 4) {
			lp.width = (int) context.getResources().getDimension(R.dimen.px_100) + (int) context.getResources().getDimension(R.dimen.px_10) * (3);
		} else if (seconds >= 4 && seconds < 20) {
			lp.width = (int) context.getResources().getDimension(R.dimen.px_100) + (int) context.getResources().getDimension(R.dimen.px_10) * (seconds - 1);

		} else {
			lp.width = (int) context.getResources().getDimension(R.dimen.px_100) + (int) context.getResources().getDimension(R.dimen.px_10) * (19);
		}
		// Height is the same for every clip.
		lp.height = (int) context.getResources().getDimension(R.dimen.px_76);
		holder.leftVoiceLayout.setLayoutParams(lp);

		// 单击播放录音
		holder.leftVoiceLayout.setOnClickListener(new LeftVoiceClickListener(this, msgInfo));
	}

	void playVoice(ChildMessageModel msgInfo) {

		// Resets every message's state to 0 and releases any earlier player, so starting one clip
		// stops the one playing before.
		stopPlayback();
		mediaPlayer = new MediaPlayer();
		try {

			// The source is the part of the content before the first '#'; bindVoiceMessage only
			// attaches its play listener when a second part exists.
			mediaPlayer.setDataSource(context, Uri.parse(getVoicePath(msgInfo.content)));
			mediaPlayer.setOnPreparedListener(new VoicePreparedListener(this, msgInfo));
			mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this, msgInfo));
			mediaPlayer.setOnErrorListener(new VoiceErrorListener(this, msgInfo));
			// prepareAsync() returns at once and VoicePreparedListener starts playback. Any
			// exception resets the state to 0 and shows the error toast.
			mediaPlayer.prepareAsync();
			setPlayerState(msgInfo, 1);
		} catch (Exception e) {
			setPlayerState(msgInfo, 0);
			ToastUtils.showToast(context, R.string.voice_play_error);
			e.printStackTrace();
		}
	}

	/**
	 * The state is stored on the shared message object itself. notifyDataSetChanged then rebinds
	 * every visible row, so each voice icon is redrawn to match.
	 */
	void setPlayerState(ChildMessageModel msgInfo, int state) {

		msgInfo.mediaPlayerState = state;
		notifyDataSetChanged();
	}

	/***
	 * 根据标识加载gif图片
	 * 
	 */
	private void showGifIcon(GifView gifView, String flag) {
		// Linear search by id in which the first match wins. If no icon matches, the GifView keeps
		// its previous image.
		for (int i = 0; i < activity.trendsIcons.size(); i++) {
			TrendsIconModel trendsIconModel = activity.trendsIcons.get(i);
			GyLog.e("gif——标识--------" + trendsIconModel.id);
			if (flag.equals(trendsIconModel.id)) {
				GyLog.e("gif——标识-------33333333333-" + trendsIconModel.id);
				gifView.setImageResource(trendsIconModel.gifResId);
				break;
			}
		}
	}

	/**
	 * Returns null for null content. String.split drops trailing empty strings, so "a.amr#3500"
	 * gives two parts but "a.amr#" gives one.
	 */
	private String[] splitContent(String content) {
		if (content != null) {
			return content.split("#");
		}
		return null;
	}

	/**
	 * Content must be non-null. With no '#', the whole string is returned.
	 */
	private String getVoicePath(String content) {
		return splitContent(content)[0];
	}

	/**
	 * 左侧消息内容
	 * 
	 * @param holder
	 * @param position
	 */
	private void bindLeftMessage(ChatViewHolder holder, int position) {

		// Each row holds both sides, so the right half is hidden for left-side messages.
		holder.rightLayout.setVisibility(View.GONE);
		holder.leftLayout.setVisibility(View.VISIBLE);
		ChildMessageModel msgInfo = activity.chatMessages.get(position);
		if (msgInfo != null) {

			// When the current child is the recipient, the left side shows the sender's photo and
			// level. Otherwise it shows the recipient's, with the crown set through the activity's
			// setVipLevel.
			if (AppState.getInstance().getDefaultChildId() == activity.chatMessages.get(position).tochildrenid) {
				if (msgInfo.fromviplevel > 0) {
					holder.leftVipLayout.setVisibility(View.VISIBLE);
					holder.leftAvatar.setVisibility(View.GONE);
					ImageProxy.displayAvatar(holder.leftVipAvatar, msgInfo.fromphoto);
					// Here the crown depends only on fromsex: "女" gets crown_gril and any other
					// value, including null, gets crown_boy.
					if ("女".equals(msgInfo.fromsex)) {
						holder.leftCrown.setImageResource(R.drawable.crown_gril);
					} else {
						holder.leftCrown.setImageResource(R.drawable.crown_boy);
					}

				} else {
					holder.leftVipLayout.setVisibility(View.GONE);
					holder.leftAvatar.setVisibility(View.VISIBLE);
					ImageProxy.displayAvatar(holder.leftAvatar, msgInfo.fromphoto);
				}

			} else {
				if (msgInfo.toviplevel > 0) {
					holder.leftVipLayout.setVisibility(View.VISIBLE);
					holder.leftAvatar.setVisibility(View.GONE);
					ImageProxy.displayAvatar(holder.leftVipAvatar, msgInfo.tophoto);

					activity.setVipLevel(msgInfo.toviplevel, msgInfo.tosex, holder.leftCrown);
				} else {
					holder.leftVipLayout.setVisibility(View.GONE);
					holder.leftAvatar.setVisibility(View.VISIBLE);
					ImageProxy.displayAvatar(holder.leftAvatar, msgInfo.tophoto);
				}
			}

			// Each handled type shows exactly one of the five content views. Other types change no
			// visibility, so a recycled row keeps its old content view.
			switch (msgInfo.type) {
			case 2:// 文本消息
			{
				holder.leftPicLayout.setVisibility(View.GONE);
				holder.leftWorkCard.setVisibility(View.GONE);
				holder.leftVoiceLayout.setVisibility(View.GONE);
				holder.leftTextLayout.setVisibility(View.VISIBLE);
				holder.leftGifLayout.setVisibility(View.GONE);
				bindTextMessage(holder.leftTextLayout, msgInfo);
			}
				break;
			case 3:// 语音消息
			{
				holder.leftPicLayout.setVisibility(View.GONE);
				holder.leftWorkCard.setVisibility(View.GONE);
				holder.leftVoiceLayout.setVisibility(View.VISIBLE);
				holder.leftTextLayout.setVisibility(View.GONE);
				holder.leftGifLayout.setVisibility(View.GONE);
				bindVoiceMessage(holder, msgInfo);
			}
				break;
			case 4:// 图片消息
			{
				holder.leftPicLayout.setVisibility(View.VISIBLE);
				holder.leftWorkCard.setVisibility(View.GONE);
				holder.leftVoiceLayout.setVisibility(View.GONE);
				holder.leftTextLayout.setVisibility(View.GONE);
				holder.leftGifLayout.setVisibility(View.GONE);

				// For pictures, the content string itself is the image source given to ImageProxy.
				ImageProxy.displayImage(holder.leftPicture, msgInfo.content);
				// The frame is sized px_320 by px_232 and the picture inside it px_296 by px_216,
				// centered, on every bind.
				ViewGroup.LayoutParams params = holder.leftPicLayout.getLayoutParams();
				params.height = (int) context.getResources().getDimension(R.dimen.px_232);
				params.width = (int) context.getResources().getDimension(R.dimen.px_320);
				holder.leftPicLayout.setLayoutParams(params);

				holder.leftPicLayout.setGravity(Gravity.CENTER);
				ViewGroup.LayoutParams img_params = holder.leftPicture.getLayoutParams();
				img_params.height = (int) context.getResources().getDimension(R.dimen.px_216);
				img_params.width = (int) context.getResources().getDimension(R.dimen.px_296);
				holder.leftPicture.setLayoutParams(img_params);

				// Tapping the picture frame passes this message to LeftPictureClickListener.
				holder.leftPicLayout.setOnClickListener(new LeftPictureClickListener(this, msgInfo));
			}
				break;
			case 5:// 作品消息
			{
				holder.leftPicLayout.setVisibility(View.GONE);
				holder.leftWorkCard.setVisibility(View.VISIBLE);
				holder.leftVoiceLayout.setVisibility(View.GONE);
				holder.leftTextLayout.setVisibility(View.GONE);
				holder.leftGifLayout.setVisibility(View.GONE);
				bindWorkCard(holder.leftWorkCard, msgInfo);
			}
				break;
			case 7:// gif表情
			{
				holder.leftPicLayout.setVisibility(View.GONE);
				holder.leftWorkCard.setVisibility(View.GONE);
				holder.leftVoiceLayout.setVisibility(View.GONE);
				holder.leftTextLayout.setVisibility(View.GONE);
				holder.leftGifLayout.setVisibility(View.VISIBLE);
				showGifIcon(holder.leftGifView, msgInfo.content);
			}
				break;
			default:
				break;
			}
			// 更新显示时间
			updateTimeLabel(holder, position);
		}
	}

	/**
	 * 右侧语音
	 * 
	 * @param holder
	 * @param msgInfo
	 */
	private void bindLeftVoice(ChatViewHolder holder, ChildMessageModel msgInfo) {

		// Binds the right-side voice views the same way bindVoiceMessage binds the left ones, with
		// right-facing drawables and the RightVoice tasks and listener, and with no voice mark to
		// hide.
		if (splitContent(msgInfo.content) == null || splitContent(msgInfo.content).length < 2) {
			holder.rightVoiceLayout.setOnClickListener(null);
			return;
		}
		if (msgInfo.mediaPlayerState == 0) {
			holder.rightVoiceIcon.setImageResource(R.drawable.voice_play_3r);
		} else if (msgInfo.mediaPlayerState == 2) {

			holder.rightVoiceIcon.setImageResource(R.drawable.hd_voiceplay_right_anim);
			AnimationDrawable frameAnim = (AnimationDrawable) holder.rightVoiceIcon.getDrawable();
			if (frameAnim != null) {
				activity.getHandler().postDelayed(new RightVoiceAnimTask(this, frameAnim), 10);
			}
		}

		// Same duration rule as on the left: a zero result is shown as 1s.
		int seconds = getVoiceSeconds(msgInfo.content);
		if (seconds == 0) {
			seconds++;
		}
		holder.rightVoiceLength.setText(seconds + "s");

		// 绑定声音长度
		ViewGroup.LayoutParams lp = holder.rightVoiceLayout.getLayoutParams();
		// Same width steps as on the left: px_100 plus px_10 times 3, seconds-1, or 19.
		if (seconds < 4) {
			lp.width = (int) context.getResources().getDimension(R.dimen.px_100) + (int) context.getResources().getDimension(R.dimen.px_10) * (3);
		} else if (seconds >= 4 && seconds < 20) {
			lp.width = (int) context.getResources().getDimension(R.dimen.px_100) + (int) context.getResources().getDimension(R.dimen.px_10) * (seconds - 1);

		} else {
			lp.width = (int) context.getResources().getDimension(R.dimen.px_100) + (int) context.getResources().getDimension(R.dimen.px_10) * (19);
		}
		lp.height = (int) context.getResources().getDimension(R.dimen.px_76);
		holder.rightVoiceLayout.setLayoutParams(lp);

		// 单击播放录音
		holder.rightVoiceLayout.setOnClickListener(new RightVoiceClickListener(this, msgInfo));
	}

	private int getVoiceSeconds(String content) {
		// Callers must first check that splitContent gives at least two parts, because only
		// NumberFormatException is caught here.
		String[] params = splitContent(content);
		// The second part is a duration in milliseconds, truncated to whole seconds: 2999 gives 2.
		// Non-numeric text gives 0.
		try {
			return (Integer.parseInt(params[1])) / 1000;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 右侧消息内容
	 * 
	 * @param holder
	 * @param position
	 */
	private void bindRightMessage(ChatViewHolder holder, int position) {

		// The mirror of bindLeftMessage: the left half is hidden and the right half shown.
		holder.rightLayout.setVisibility(View.VISIBLE);
		holder.leftLayout.setVisibility(View.GONE);
		ChildMessageModel msgInfo = activity.chatMessages.get(position);
		if (msgInfo != null) {

			// When the current child is the recipient, the right side shows the recipient's photo
			// with the crown from setVipLevel. Otherwise it shows the sender's, with the crown
			// chosen by fromsex.
			if (AppState.getInstance().getDefaultChildId() == activity.chatMessages.get(position).tochildrenid) {
				if (msgInfo.toviplevel > 0) {
					holder.rightVipLayout.setVisibility(View.VISIBLE);
					holder.rightAvatar.setVisibility(View.GONE);
					ImageProxy.displayAvatar(holder.rightVipAvatar, msgInfo.tophoto);

					activity.setVipLevel(msgInfo.toviplevel, msgInfo.tosex, holder.rightCrown);
				} else {
					holder.rightVipLayout.setVisibility(View.GONE);
					holder.rightAvatar.setVisibility(View.VISIBLE);
					ImageProxy.displayAvatar(holder.rightAvatar, msgInfo.tophoto);
				}
			} else {

				if (msgInfo.fromviplevel > 0) {
					holder.rightVipLayout.setVisibility(View.VISIBLE);
					holder.rightAvatar.setVisibility(View.GONE);
					ImageProxy.displayAvatar(holder.rightVipAvatar, msgInfo.fromphoto);
					if ("女".equals(msgInfo.fromsex)) {
						holder.rightCrown.setImageResource(R.drawable.crown_gril);
					} else {
						holder.rightCrown.setImageResource(R.drawable.crown_boy);
					}
				} else {
					holder.rightVipLayout.setVisibility(View.GONE);
					holder.rightAvatar.setVisibility(View.VISIBLE);
					ImageProxy.displayAvatar(holder.rightAvatar, msgInfo.fromphoto);
				}
			}

			// The same type switch as on the left, using the right-side views; other types leave
			// the visibility unchanged.
			switch (msgInfo.type) {
			case 2:// 文本消息
			{
				holder.rightPicLayout.setVisibility(View.GONE);
				holder.rightWorkCard.setVisibility(View.GONE);
				holder.rightVoiceLayout.setVisibility(View.GONE);
				holder.rightTextLayout.setVisibility(View.VISIBLE);
				holder.rightGifLayout.setVisibility(View.GONE);
				bindTextMessage(holder.rightTextLayout, msgInfo);
			}
				break;
			case 3:// 语音消息
			{
				holder.rightPicLayout.setVisibility(View.GONE);
				holder.rightWorkCard.setVisibility(View.GONE);
				holder.rightVoiceLayout.setVisibility(View.VISIBLE);
				holder.rightTextLayout.setVisibility(View.GONE);
				holder.rightGifLayout.setVisibility(View.GONE);
				bindLeftVoice(holder, msgInfo);
			}
				break;
			case 4:// 图片消息
			{
				holder.rightWorkCard.setVisibility(View.GONE);
				holder.rightVoiceLayout.setVisibility(View.GONE);
				holder.rightTextLayout.setVisibility(View.GONE);
				holder.rightPicLayout.setVisibility(View.VISIBLE);
				holder.rightGifLayout.setVisibility(View.GONE);
				ImageProxy.displayImage(holder.rightPicture, msgInfo.content);
				ViewGroup.LayoutParams params = holder.rightPicLayout.getLayoutParams();
				params.height = (int) context.getResources().getDimension(R.dimen.px_232);
				params.width = (int) context.getResources().getDimension(R.dimen.px_320);
				holder.rightPicLayout.setLayoutParams(params);

				holder.rightPicLayout.setGravity(Gravity.CENTER);
				ViewGroup.LayoutParams img_params = holder.rightPicture.getLayoutParams();
				img_params.height = (int) context.getResources().getDimension(R.dimen.px_216);
				img_params.width = (int) context.getResources().getDimension(R.dimen.px_296);
				holder.rightPicture.setLayoutParams(img_params);

				holder.rightPicLayout.setOnClickListener(new RightPictureClickListener(this, msgInfo));
			}
				break;
			case 5:// 作品消息
			{
				holder.rightPicLayout.setVisibility(View.GONE);
				holder.rightWorkCard.setVisibility(View.VISIBLE);
				holder.rightVoiceLayout.setVisibility(View.GONE);
				holder.rightTextLayout.setVisibility(View.GONE);
				holder.rightGifLayout.setVisibility(View.GONE);
				bindWorkCard(holder.rightWorkCard, msgInfo);
			}
				break;
			case 7: {
				holder.rightPicLayout.setVisibility(View.GONE);
				holder.rightWorkCard.setVisibility(View.GONE);
				holder.rightVoiceLayout.setVisibility(View.GONE);
				holder.rightTextLayout.setVisibility(View.GONE);
				holder.rightGifLayout.setVisibility(View.VISIBLE);
				showGifIcon(holder.rightGifView, msgInfo.content);
			}
				break;
			default:
				break;
			}
			// 更新显示时间
			updateTimeLabel(holder, position);
		}
	}

	public void stopPlayback() {

		// Clears every message's state without refreshing the list. A caller that needs the icons
		// redrawn must call notifyDataSetChanged, as setPlayerState does.
		Iterator<ChildMessageModel> iterator = activity.chatMessages.iterator();
		while (iterator.hasNext()) {
			iterator.next().mediaPlayerState = 0;
		}
		// The player is released and set to null, so playVoice always builds a fresh one.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getItem and getView do not check for null, so they rely on
		// getCount having returned 0.
		return activity.chatMessages == null ? 0 : activity.chatMessages.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.chatMessages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift whenever older messages are added at the front of
		// the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChatViewHolder holder;
		// Rows are inflated once and reuse their ChatViewHolder through the view tag. Because of
		// this, every bind method must reset every view it may have changed.
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(R.layout.item_chat, null);
			holder = new ChatViewHolder(this);
			holder.findViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder) convertView.getTag();
		}

		// A row goes on the right only when the sender id equals the default child id.
		final ChildMessageModel msgInfo = activity.chatMessages.get(position);
		// 绑定显示消息内容
		if (msgInfo.fromchildrenid == AppState.getInstance().getDefaultChildId()) {
			bindRightMessage(holder, position);
		} else {
			bindLeftMessage(holder, position);
		}
		// 设置头像单击监听
		holder.leftAvatar.setOnClickListener(new LeftAvatarClickListener(this, msgInfo));
		// All four avatar listeners are replaced on every bind, on both sides, so each one holds
		// the message this row shows now.
		holder.leftVipLayout.setOnClickListener(new LeftVipAvatarClickListener(this, msgInfo));
		holder.rightAvatar.setOnClickListener(new RightAvatarClickListener(this, msgInfo));
		holder.rightVipLayout.setOnClickListener(new RightVipAvatarClickListener(this, msgInfo));
		return convertView;
	}

}
