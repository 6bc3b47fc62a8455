/*
 * Runs one group's chat screen around a single messages list, kept oldest first. onViewCreated
 * wires the pull-down refresh to older pages, routes the panel buttons to onPanelClick and touches
 * on the record area to onRecordTouch, registers the ReportFlag observer and loads the newest
 * page. Text, voice and picture sends all go through sendMessage, which on success clears the
 * input and reloads page 1 with loadMessages. MessageAdapter draws each message by its type, and
 * voice rows play through the single MediaPlayer in playVoice, which onDestroy releases.
 */
package com.branelia.fragment;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.AppEnvironment;
import com.branelia.channelmobileteacher.R;
import com.branelia.event.ReportFlag;
import com.branelia.library.SelectWorkActivity;
import com.branelia.library.WorkDetailActivity;
import com.branelia.network.api.GroupApi;
import com.branelia.network.model.ChildMessageModel;
import com.branelia.network.response.GroupMessageResponse;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.utility.KeyboardUtils;
import com.branelia.widget.face.FaceData;
import com.branelia.widget.face.FaceKeyboardView;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.Base64;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 群聊: the group's messages, oldest first, ten a page (pull down for older ones), and an input
 * panel for text with faces, voice, a picture or one of the child's works.
 */
public class GroupChatFragment extends BaseFragment {
	@ResId(R.id.group_chat_lv)
	PullToRefreshListView chatList;
	@ResId(R.id.input_edit)
	EditText inputEdit;
	@ResId(R.id.input_voiceicon)
	private ImageView voiceButton;
	@ResId(R.id.input_record_layout)
	private View recordLayout;
	@ResId(R.id.input_icon)
	private ImageView iconButton;
	@ResId(R.id.input_more)
	private ImageView moreButton;
	@ResId(R.id.more_layout)
	LinearLayout moreLayout;
	@ResId(R.id.input_photo)
	private ImageView photoButton;
	@ResId(R.id.input_opus)
	private ImageView opusButton;
	@ResId(R.id.face_keyboard_view)
	FaceKeyboardView faceKeyboardView;

	/**
	 * 0 when the fragment has no arguments.
	 */
	long groupId;
	/**
	 * Oldest first, index 0 being the oldest; its size picks the next older page in loadMessages.
	 */
	ArrayList<ChildMessageModel> messages = new ArrayList<ChildMessageModel>();
	private MessageAdapter adapter;
	/**
	 * Non-null only between a press that started recording and its release; onRecordTouch ignores
	 * a release while it is null.
	 */
	private MediaRecorder recorder;
	private File recordFile;
	/**
	 * Set only once start() has succeeded; the release measures the duration from it.
	 */
	private long recordStartTime;
	/**
	 * The one player in use; each new voice releases the previous one.
	 */
	private MediaPlayer player;

	/** A work shared into the group or a cleared history reloads the messages. */
	private ReportFlag observer = new ReportFlag() {
		@Override
		public void notify(Object data) {
			loadMessages(true);
		}
	};

	public static GroupChatFragment newInstance(long groupId) {
		GroupChatFragment fragment = new GroupChatFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("group_id", groupId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_group_chat, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);
		if (getArguments() != null) {
			groupId = getArguments().getLong("group_id");
		}
		adapter = new MessageAdapter();
		chatList.setAdapter(adapter);
		// Only pulling from the top is enabled, and that gesture loads the next older page.
		chatList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		chatList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadMessages(false);
			}
		});
		faceKeyboardView.bindEditText(inputEdit, 140);
		View.OnClickListener panelListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onPanelClick(v);
			}
		};
		iconButton.setOnClickListener(panelListener);
		moreButton.setOnClickListener(panelListener);
		photoButton.setOnClickListener(panelListener);
		opusButton.setOnClickListener(panelListener);
		voiceButton.setOnClickListener(panelListener);
		view.findViewById(R.id.input_record).setVisibility(View.VISIBLE);
		recordLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onRecordTouch(event);
				// Returning true consumes ACTION_DOWN, which Android needs in order to keep
				// delivering the up and cancel events of that touch to this listener.
				return true;
			}
		});
		// The picture button offers the camera already.
		view.findViewById(R.id.input_photograph).setVisibility(View.GONE);
		// Registered before the first load, so a later ReportFlag event reloads page 1 through the
		// observer.
		addAutoUnregisterObserver(observer);
		loadMessages(true);
	}

	void onPanelClick(View v) {
		if (v == iconButton) {
			KeyboardUtils.hideKeyboard(getActivity());
			moreLayout.setVisibility(View.GONE);
			// The soft keyboard and the more panel are closed first, so only the face keyboard can
			// show.
			faceKeyboardView.setVisibility(faceKeyboardView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		} else if (v == moreButton) {
			String text = inputEdit.getText().toString().trim();
			if (text.length() > 0) {
				// With typed text this button sends it as a type 2 message; only an empty input
				// toggles the more panel.
				sendMessage(2, text);
			} else {
				KeyboardUtils.hideKeyboard(getActivity());
				faceKeyboardView.setVisibility(View.GONE);
				moreLayout.setVisibility(moreLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		} else if (v == photoButton) {
			moreLayout.setVisibility(View.GONE);
			getParentActivity().showUploadPhotoOptions(new BaseFragmentActivity.SelectPhotoCallback() {
				@Override
				public void onSelectPhoto(String showUri, String photoData) {
					// The picked photo's data is sent as a type 4 message.
					sendMessage(4, photoData);
				}
			});
		} else if (v == opusButton) {
			moreLayout.setVisibility(View.GONE);
			SelectWorkActivity.startWithGroup(getActivity(), groupId, 12346);
		} else if (v == voiceButton) {
			// Typing or holding to talk, in turn.
			boolean talk = inputEdit.isShown();
			// Any typed text is dropped on each switch.
			inputEdit.setText("");
			inputEdit.setVisibility(talk ? View.GONE : View.VISIBLE);
			recordLayout.setVisibility(talk ? View.VISIBLE : View.GONE);
			voiceButton.setImageResource(talk ? R.drawable.chat_input : R.drawable.voice_img);
			KeyboardUtils.hideKeyboard(getActivity());
			moreLayout.setVisibility(View.GONE);
			faceKeyboardView.setVisibility(View.GONE);
		}
	}

	/** As in the one-to-one chat: a press records, a release sends; under a second is not sent. */
	void onRecordTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The same temporary file is used every time; deleting it first keeps an old recording
			// out of this one.
			recordFile = new File(AppEnvironment.getStudyRecordVoiceDir(), "temp_record.amr");
			recordFile.delete();
			recorder = new MediaRecorder();
			try {
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				recorder.setOutputFile(recordFile.getPath());
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				recorder.prepare();
				recorder.start();
				recordStartTime = System.currentTimeMillis();
			} catch (Exception e) {
				// On any setup failure the recorder is released and set to null, so the coming
				// release is ignored.
				recorder.release();
				recorder = null;
				showToast("录音失败，请检查是否开启录音权限");
			}
		} else if (recorder != null && (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL)) {
			// Stays empty when stop() or reading the file throws; the duration check below still
			// decides whether it is sent.
			byte[] voice = new byte[0];
			try {
				recorder.stop();
				voice = new byte[(int) recordFile.length()];
				FileInputStream in = new FileInputStream(recordFile);
				in.read(voice);
				in.close();
			} catch (Exception e) {
			}
			recorder.release();
			recorder = null;
			// Example: a release 800 ms after start gives the short-time toast; one after 2500 ms
			// sends the Base64 of the file as type 3.
			if (System.currentTimeMillis() - recordStartTime < 1000) {
				showToast(R.string.short_time);
			} else {
				sendMessage(3, Base64.encodeBytes(voice));
			}
		}
	}

	/**
	 * A touch on the message list closes the keyboard and both panels; the touch goes on as usual.
	 */
	public void handleTouchEvent(MotionEvent ev) {
		if (chatList == null || ev.getAction() != MotionEvent.ACTION_DOWN) {
			return;
		}
		int[] location = new int[2];
		chatList.getLocationOnScreen(location);
		// Example: a list top at y 200 and height 1000 put the edge at 1200; a press at raw y 500
		// closes the panels, one at 1300 does not.
		if (ev.getRawY() < location[1] + chatList.getHeight()) {
			KeyboardUtils.hideKeyboard(getActivity());
			moreLayout.setVisibility(View.GONE);
			faceKeyboardView.setVisibility(View.GONE);
		}
	}

	/**
	 * A refresh loads the newest page and scrolls to the bottom; otherwise the next older page is
	 * put above the shown messages.
	 */
	void loadMessages(final boolean refresh) {
		// Example: 10 shown gives 10 / 10 + 1 + 0 = page 2; 13 shown gives 1 + 1 + 1 = page 3.
		int page = refresh ? 1 : messages.size() / 10 + 1 + (messages.size() % 10 > 0 ? 1 : 0);
		showLoading(true);
		GroupApi.getOneGroupMessageList(page, 10, groupId, new HttpCallback<GroupMessageResponse>() {
			@Override
			public void onSuccess(GroupMessageResponse response) {
				showLoading(false);
				// Called in both outcomes, so the pull indicator stops.
				chatList.onRefreshComplete();
				if (!response.isSuccess()) {
					return;
				}
				// A missing list is handled as an empty page.
				ArrayList<ChildMessageModel> page = response.childMessageList == null
						? new ArrayList<ChildMessageModel>() : response.childMessageList;
				// The page is reversed before use; an older page is then inserted at index 0, so
				// its items keep that order above the shown ones.
				Collections.reverse(page);
				if (refresh) {
					messages.clear();
					messages.addAll(page);
				} else if (page.size() == 0) {
					showToast(R.string.nomore);
				} else {
					messages.addAll(0, page);
				}
				adapter.notifyDataSetChanged();
				if (refresh) {
					// Jumps to the end of the list only after a refresh; loading older pages does
					// not scroll here.
					chatList.getRefreshableView().setSelection(messages.size());
				}
			}

			@Override
			public void onFailed(GroupMessageResponse response, Throwable error) {
				showLoading(false);
				chatList.onRefreshComplete();
			}
		});
	}

	void sendMessage(int type, String content) {
		showLoading(true);
		// Sent without small content, which the type 6 rows display.
		GroupApi.sendGroupMessage(groupId, type, content, null, new HttpCallback<GyBaseResponse>() {
			@Override
			public void onSuccess(GyBaseResponse response) {
				showLoading(false);
				if (response.isSuccess()) {
					// The input is cleared only after the server accepts the message, so a failed
					// text stays to be sent again.
					inputEdit.setText("");
					loadMessages(true);
				}
			}

			@Override
			public void onFailed(GyBaseResponse response, Throwable error) {
				showLoading(false);
			}
		});
	}

	/** Plays a voice message from its address, as the one-to-one chat does; one at a time. */
	void playVoice(String address) {
		// A new play stops and frees the previous player, so only one voice plays at a time.
		if (player != null) {
			player.release();
		}
		player = new MediaPlayer();
		try {
			// Exceptions from setDataSource and prepareAsync lead to the toast; a failure during
			// the later preparation is not caught here.
			player.setDataSource(getActivity(), Uri.parse(address));
			// prepareAsync() returns at once; playback starts when the voice is ready.
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			player.prepareAsync();
		} catch (Exception e) {
			showToast(R.string.voice_play_error);
		}
	}

	@Override
	public void onDestroy() {
		// Frees the player, so a voice does not keep playing after the fragment is destroyed.
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}

	/**
	 * Types: 2 text, 3 voice, 4 picture, 5 work, 6 homework, 7 trends icon.
	 */
	private class MessageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_group_chat, null);
			}
			final ChildMessageModel message = messages.get(position);
			ImageProxy.displayAvatar((ImageView) convertView.findViewById(R.id.avatar), message.fromphoto);
			((TextView) convertView.findViewById(R.id.group_chat_name)).setText(message.fromname);
			((TextView) convertView.findViewById(R.id.group_chat_time)).setText(message.createtime);
			TextView content = (TextView) convertView.findViewById(R.id.group_chat_content);
			ImageView picture = (ImageView) convertView.findViewById(R.id.group_chat_picture);
			// Picture messages show only the image; every other type shows only the text view.
			picture.setVisibility(message.type == 4 ? View.VISIBLE : View.GONE);
			content.setVisibility(message.type == 4 ? View.GONE : View.VISIBLE);
			// Rows are reused, so the previous message's click is cleared before the cases below
			// set their own.
			content.setOnClickListener(null);
			switch (message.type) {
			case 4:
				ImageProxy.displayImage(picture, message.content);
				break;
			case 3:
				// "address#milliseconds", as the one-to-one chat reads it; whole seconds, at least 1.
				final String[] voice = message.content == null ? new String[0] : message.content.split("#");
				// Example: "path#2500" gives 2500 / 1000 = 2, shown as 2s; "path#400" gives max(1,
				// 0) = 1s; no second part, or one that is not all digits, shows the label alone.
				content.setText(voice.length < 2 || !voice[1].matches("\\d+") ? getString(R.string.chat_voice_message)
						: getString(R.string.chat_voice_message) + " " + Math.max(1, Integer.parseInt(voice[1]) / 1000) + "s");
				// Any content with a '#' is playable, even when its duration part could not be
				// shown.
				if (voice.length >= 2) {
					content.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							playVoice(voice[0]);
						}
					});
				}
				break;
			case 5:
				content.setText(R.string.chat_work_message);
				content.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The work message's content is handed to WorkDetailActivity as it is.
						WorkDetailActivity.start(getActivity(), message.content);
					}
				});
				break;
			case 6:
				// Shows the small content, the story title a homework message carries, in the
				// homework format.
				content.setText(getString(R.string.chat_homework_message, message.smallcontent));
				break;
			default:
				// Text (type 2) and every other unlisted type go through face processing of their
				// raw content.
				content.setText(FaceData.getInstance().processTextForFace(content, message.content));
				break;
			}
			return convertView;
		}
	}
}
