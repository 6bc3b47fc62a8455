/*
 * Holds the views of one chat row so they are looked up once in findViews rather than on every
 * bind. A row has a time label and two mirrored sides. Each side has an avatar, a VIP avatar with
 * a crown, and text, voice, picture, work-card and GIF layouts. Only the left side has a voice
 * mark. Every field is null until findViews runs on the inflated row.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.widget.GifView;

/**
 * Views of one chat row: the other side's message on the left, the current child's on the right.
 */
class ChatViewHolder {
	final ChatMessageAdapter adapter;

	TextView timeText;

	LinearLayout leftLayout;
	ImageView leftAvatar;
	RelativeLayout leftVipLayout;
	ImageView leftVipAvatar;
	ImageView leftCrown;
	LinearLayout leftTextLayout;
	LinearLayout leftVoiceLayout;
	ImageView leftVoiceIcon;
	TextView leftVoiceLength;
	View leftVoiceMark;
	LinearLayout leftPicLayout;
	ImageView leftPicture;
	View leftWorkCard;
	LinearLayout leftGifLayout;
	GifView leftGifView;

	LinearLayout rightLayout;
	ImageView rightAvatar;
	RelativeLayout rightVipLayout;
	ImageView rightVipAvatar;
	ImageView rightCrown;
	LinearLayout rightTextLayout;
	LinearLayout rightVoiceLayout;
	ImageView rightVoiceIcon;
	TextView rightVoiceLength;
	LinearLayout rightPicLayout;
	ImageView rightPicture;
	View rightWorkCard;
	LinearLayout rightGifLayout;
	GifView rightGifView;

	ChatViewHolder(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Must run once on a freshly inflated row before any field is read. Each cast throws
	 * ClassCastException if the layout gives that id a different view type, and an id that is not
	 * found leaves its field null.
	 */
	void findViews(View view) {
		timeText = (TextView) view.findViewById(R.id.chat_time);
		// The two side containers are also stored as leftLayout and rightLayout, so both must be
		// LinearLayouts or the casts below throw.
		View left = view.findViewById(R.id.chat_left_layout);
		View right = view.findViewById(R.id.chat_right_layout);
		leftLayout = (LinearLayout) left;
		rightLayout = (LinearLayout) right;
		// Both sides are the same include, so each side's views are found inside its own layout.
		leftAvatar = (ImageView) left.findViewById(R.id.avatar);
		leftVipLayout = (RelativeLayout) left.findViewById(R.id.vip_usericon_layout);
		leftVipAvatar = (ImageView) left.findViewById(R.id.vip_avatar);
		leftCrown = (ImageView) left.findViewById(R.id.crown);
		leftTextLayout = (LinearLayout) left.findViewById(R.id.chat_text_layout);
		leftVoiceLayout = (LinearLayout) left.findViewById(R.id.chat_voice_layout);
		leftVoiceIcon = (ImageView) left.findViewById(R.id.chat_voice_icon);
		leftVoiceLength = (TextView) left.findViewById(R.id.chat_voice_length);
		// Only the left side looks up a voice mark, and no right-side field matches it.
		leftVoiceMark = left.findViewById(R.id.chat_voice_mark);
		leftPicLayout = (LinearLayout) left.findViewById(R.id.chat_pic_layout);
		leftPicture = (ImageView) left.findViewById(R.id.chat_picture);
		leftWorkCard = left.findViewById(R.id.chat_work_card);
		leftGifLayout = (LinearLayout) left.findViewById(R.id.chat_gif_layout);
		leftGifView = (GifView) left.findViewById(R.id.chat_gif);

		// The right side repeats the left-side lookups with the same ids under the right
		// container, without the voice mark.
		rightAvatar = (ImageView) right.findViewById(R.id.avatar);
		rightVipLayout = (RelativeLayout) right.findViewById(R.id.vip_usericon_layout);
		rightVipAvatar = (ImageView) right.findViewById(R.id.vip_avatar);
		rightCrown = (ImageView) right.findViewById(R.id.crown);
		rightTextLayout = (LinearLayout) right.findViewById(R.id.chat_text_layout);
		rightVoiceLayout = (LinearLayout) right.findViewById(R.id.chat_voice_layout);
		rightVoiceIcon = (ImageView) right.findViewById(R.id.chat_voice_icon);
		rightVoiceLength = (TextView) right.findViewById(R.id.chat_voice_length);
		rightPicLayout = (LinearLayout) right.findViewById(R.id.chat_pic_layout);
		rightPicture = (ImageView) right.findViewById(R.id.chat_picture);
		rightWorkCard = right.findViewById(R.id.chat_work_card);
		rightGifLayout = (LinearLayout) right.findViewById(R.id.chat_gif_layout);
		rightGifView = (GifView) right.findViewById(R.id.chat_gif);
	}
}
