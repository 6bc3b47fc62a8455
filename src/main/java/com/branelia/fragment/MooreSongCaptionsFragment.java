/*
 * Shows song captions in a list that follows playback. updateProgress maps a play position to a
 * caption and scrolls to it unless the user is browsing. setCaptionMode switches browsing on and
 * off along with the time label and the play button. setCaptions wraps the given captions in a
 * blank header and footer entry and rebuilds the list. The language icon reflects a preference
 * read in onCreate.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.MooerCaptionModel;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class MooreSongCaptionsFragment extends BaseFragment {

	@ResId(R.id.listview)
	ListView captionListView;
	@ResId(R.id.caption_mode)
	ImageView captionModeButton;
	@ResId(R.id.select_time)
	TextView selectTimeText;
	@ResId(R.id.caption_play)
	private ImageView captionPlayButton;

	BaseAdapter captionAdapter;

	boolean chineseEnabled;

	ArrayList<MooerCaptionModel> captionList = new ArrayList<MooerCaptionModel>();

	boolean modeSwitched = false;
	int[] touchDownLocation = new int[2];
	int[] touchUpLocation = new int[2];

	private boolean scrolling = false;

	Runnable scrollRunnable = new HideCaptionsRunnable(this);

	/**
	 * Starts at -100, which no index matches, so the first progress update always scrolls.
	 */
	int currentCaptionIndex = -100;
	
	// 设置歌词显示的偏移量
	int scrollOffset = 0;

	private void initView() {
		setCaptionMode(false);
		
		captionAdapter = new CaptionListAdapter(this);
		captionListView.setAdapter(captionAdapter);
		captionListView.setOnTouchListener(new CaptionTouchListener(this));
		captionListView.setOnScrollListener(new CaptionScrollListener(this));

		captionPlayButton.setOnClickListener(new CaptionClickListener(this));

		captionModeButton
				.setImageResource(chineseEnabled ? R.drawable.mooer_song_lyrn_en
						: R.drawable.mooer_song_lyrn_enzh);
		captionModeButton.setOnClickListener(new LanguageToggleListener(this));
	}

	/**
	 * While state is true, progress updates do not scroll the list. Either way any pending
	 * scrollRunnable is cancelled. Does nothing while the fragment is not active.
	 */
	void setCaptionMode(boolean state) {
		if (isFragmentActive()) {
			scrolling = state;
			selectTimeText.setVisibility(state ? View.VISIBLE : View.GONE);
			captionPlayButton.setVisibility(state ? View.VISIBLE : View.GONE);
			getHandler().removeCallbacks(scrollRunnable);
		}
	}

	private void scrollToCaption(int topIndex) {
		if (isFragmentActive()) {
			this.currentCaptionIndex = topIndex;
			captionListView.smoothScrollToPositionFromTop(currentCaptionIndex,
					scrollOffset);
			// Redraws the rows against the new current index.
			captionAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Walks back from the end and returns the last caption that has an etitle and starts at or
	 * before startTime; if none does, it returns 0, the header entry. With starts 0, 5000 and 9000
	 * at indexes 1 to 3, a time of 6000 gives 2.
	 */
	private int findCaptionIndex(int startTime) {
		int newCaptionIndex = 0;
		for (int i = captionList.size() - 1; i >= 0; i--) {
			MooerCaptionModel model = captionList.get(i);
			if (model.etitle != null && startTime >= model.getStartTime()) {
				newCaptionIndex = i;
				break;
			}
		}
		return newCaptionIndex;
	}

	public void updateProgress(int curPos) {
		int newCaptionIndex = findCaptionIndex(curPos);
		GyLog.d("MooerService", "onProgressChanged:" + curPos
				+ ", curCaptionIndex:" + currentCaptionIndex
				+ ", newCaptionIndex:" + newCaptionIndex);

		// Scrolls only when the caption changes, and never while the user is browsing.
		if (currentCaptionIndex != newCaptionIndex && !scrolling) {
			scrollToCaption(newCaptionIndex);
		}
	}

	public void setCaptions(ArrayList<MooerCaptionModel> list) {
		// Index 0 and the last index hold the added blank models, so real captions sit at 1 to
		// size - 2.
		captionList.clear();
		MooerCaptionModel listHeader = new MooerCaptionModel();
		MooerCaptionModel listFooter = new MooerCaptionModel();
		captionList.add(listHeader);
		captionList.addAll(list);
		captionList.add(listFooter);

		// Rebuilds the adapter and listeners and leaves browsing mode, so the views must already
		// be injected.
		initView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to true when no preference is stored.
		chineseEnabled = SharedPreferencesUtils.getBoolean(
				"language_ch", true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_moore_song_captions, null);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (captionAdapter != null) {
			captionAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);

		initView();
	}
}
