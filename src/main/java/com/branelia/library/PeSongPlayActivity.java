/*
 * Song player screen: it takes a song list and a start index from intent extras and shows the
 * title, category, a spinning cover and scrolling lyric captions. Playback goes through a
 * MooerService that is started and bound in onCreate. Helper classes built with this activity
 * handle the service connection, player events, the seek bar, list touches and scrolling, and
 * caption fetches, reaching the package-private fields. onProgressChanged maps the playback
 * position to a caption row and scrolls there unless the user is scrolling the list manually.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.event.MessageListener;
import com.branelia.network.api.SongSheetRequest;
import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerCaptionModel;
import com.branelia.network.model.MooerSheetModel;
import com.branelia.network.model.MooerSongModel;
import com.branelia.service.MooerService;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.branelia.widget.GifView;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class PeSongPlayActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	@ResId(R.id.play)
	private ImageView playButton;

	@ResId(R.id.back_layout)
	private View backButton;

	@ResId(R.id.category)
	private TextView categoryText;

	@ResId(R.id.title)
	private TextView titleText;

	@ResId(R.id.duration)
	private TextView durationText;

	/**
	 * Read from extra0 in onCreate; songIndex is clamped into its range before the first song is
	 * bound.
	 */
	ArrayList<MooerSongModel> songs;
	MooerSongModel currentSong;

	int songIndex;

	/**
	 * Not assigned in this class; onDestroy checks it for null, and the other calls wrap it in
	 * try/catch.
	 */
	MooerService service;

	@ResId(R.id.seekbar)
	private SeekBar seekBar;

	@ResId(R.id.song_cover_img)
	private GifView coverView;
	
	@ResId(R.id.listview)
	ListView lyricsList;

	@ResId(R.id.caption_mode)
	ImageView captionModeButton;

	@ResId(R.id.select_time)
	TextView selectTimeText;

	@ResId(R.id.caption_play)
	private ImageView captionPlayButton;

	BaseAdapter captionAdapter;

	/**
	 * Read from the "language_ch" preference, defaulting to true; it selects the caption-mode
	 * button icon.
	 */
	boolean chineseLanguage;

	/**
	 * Set by updateSongInfo when a song entity arrives and reset to false on every resume; it
	 * decides whether the play button stops or starts playback.
	 */
	boolean playing = false;
	boolean rotating = false;

	/**
	 * After setCaptions, index 0 and the last index hold blank padding entries around the real
	 * captions.
	 */
	ArrayList<MooerCaptionModel> captions = new ArrayList<MooerCaptionModel>();

	private MessageListener playerListener = new PeSongPlayListener(this);

	boolean pendingRefresh = false;
	private ServiceConnection serviceConnection = new PeSongServiceConnection(this);

	boolean captionLoading = false;
	private MooerSongModel captionLoadingSong;
	int[] touchPosition = new int[2];
	int[] scrollPosition = new int[2];
	private boolean manualScroll = false;
	/**
	 * setCaptionMode removes any pending post of this runnable.
	 */
	Runnable hideCaptionRunnable = new PeSongDeferredRunnable(this);

	/**
	 * 3600 degrees over 100000 ms is one turn every 10 seconds, repeating forever; the linear
	 * interpolator keeps the speed constant, and the pivot is the view's center.
	 */
	final void updateRotation() {
		if (rotating) {
			RotateAnimation rotateAnimation = new RotateAnimation(0, 360 * 10,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation.setDuration(100000);
			rotateAnimation.setRepeatCount(Animation.INFINITE);
			rotateAnimation.setFillAfter(true);
			rotateAnimation.setInterpolator(new LinearInterpolator());
			coverView.startAnimation(rotateAnimation);
		} else {
			coverView.clearAnimation();
		}
	}

	/**
	 * Wraps a single song in a one-item list starting at index 0.
	 */
	public static void start(Context context, MooerSheetModel sheet,
			MooerSongModel song) {
		ArrayList<MooerSongModel> songs = new ArrayList<MooerSongModel>();
		songs.add(song);
		start(context, sheet, songs, 0);
	}

	public static void start(Context context, MooerSheetModel sheet,
			ArrayList<MooerSongModel> songs, int songIndex) {
		// The sheet title is written into each song's category, changing the passed song objects
		// themselves.
		if (sheet != null) {
			for (MooerSongModel song : songs) {
				song.category = sheet.title;
			}
		}
		Intent intent = new Intent(context, PeSongPlayActivity.class);
		intent.putExtra("extra0", songs);
		intent.putExtra("extra1", songIndex);
		ViewEffectUtils.startActivityWithAnimation(context, intent,
				Direction.HORIZONTAL);
	}

	/**
	 * A null entity or one that is not a MooerSongModel marks the player as stopped. Progress is a
	 * percentage, e.g. curPos 30000 of durationMs 120000 gives 25; multiplying before dividing
	 * keeps integer division from rounding to 0.
	 */
	void updateSongInfo(MooerBaseSongModel entity) {
		if (entity == null || !(entity instanceof MooerSongModel)) {
			playing = false;
			updatePlayButton();
		} else {
			if (!playing) {
				playing = true;
				updatePlayButton();
			}
			MooerSongModel song = (MooerSongModel) entity;
			titleText.setText(song.title);
			if (song.durationMs > 0) {
				durationText.setText(song.getLeftTime());
				seekBar.setEnabled(true);
				seekBar.setProgress((song.curPos * 100 / song.durationMs));
			} else {
				// A zero duration disables seeking and avoids dividing by zero.
				seekBar.setEnabled(false);
				durationText.setText("");
			}
		}
	}

	/**
	 * Captions already on the song are reused; otherwise they are fetched with loadCaptions.
	 */
	void bindSong(MooerSongModel song) {
		currentSong = song;
		if (TextUtils.isEmpty(song.category)) {
			categoryText.setVisibility(View.GONE);
			titleText.setText(currentSong.title);
		} else {
			categoryText.setVisibility(View.VISIBLE);
			categoryText.setText(currentSong.category);
			titleText.setText(currentSong.title);
		}
		coverView.displayCircleImage(currentSong.coverPath);
		if (song.captionModels != null && song.captionModels.size() > 0) {
			setCaptions(song.captionModels);
			captionAdapter.notifyDataSetChanged();
		} else {
			loadCaptions();
		}
	}

	/**
	 * Scroll mode shows the time label and caption play button; leaving or entering it cancels any
	 * pending hide.
	 */
	void setCaptionMode(boolean toScroll) {
		manualScroll = toScroll;
		selectTimeText.setVisibility(toScroll ? View.VISIBLE : View.GONE);
		captionPlayButton.setVisibility(toScroll ? View.VISIBLE : View.GONE);
		getHandler().removeCallbacks(hideCaptionRunnable);
	}

	private void initViews() {
		setCaptionMode(false);
		captionAdapter = new PeSongCaptionAdapter(this);
		lyricsList.setAdapter(captionAdapter);
		lyricsList.setOnTouchListener(new PeSongTouchListener(this));
		lyricsList.setOnScrollListener(new PeSongScrollListener(this));
		captionPlayButton.setOnClickListener(new PeSongTimeClickListener(this));
		captionModeButton.setImageResource(chineseLanguage ? R.drawable.mooer_song_lyrn_en
				: R.drawable.mooer_song_lyrn_enzh);
		captionModeButton.setOnClickListener(new PeSongLanguageToggleListener(this));
	}

	private void setupControls() {
		backButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		seekBar.setEnabled(false);
		seekBar.setOnSeekBarChangeListener(new PeSongSeekBarListener(this));
		updatePlayButton();
	}

	final void updatePlayButton() {
		playButton.setImageResource(playing ? R.drawable.mooer_pause
				: R.drawable.mooer_play);
	}

	/**
	 * Moves the list so the caption row sits captionOffset pixels from the top, then redraws it.
	 */
	private void scrollToCaption(int curIndex) {
		curCaptionIndex = curIndex;
		lyricsList.smoothScrollToPositionFromTop(curCaptionIndex, captionOffset);
		captionAdapter.notifyDataSetChanged();
	}

	/**
	 * Scans from the end for the last caption, skipping those without etitle, whose start time is
	 * not after curPos; e.g. start times 0, 5000 and 9000 at rows 1 to 3 with curPos 6000 give row
	 * 2. It returns 0 when none qualifies.
	 */
	private int findCaptionIndex(int curPos) {
		int captionIndex = 0;
		for (int i = captions.size() - 1; i >= 0; i--) {
			MooerCaptionModel caption = captions.get(i);
			if (caption.etitle == null)
				continue;
			if (curPos >= caption.getStartTime()) {
				captionIndex = i;
				break;
			}
		}
		return captionIndex;
	}

	/**
	 * -100 matches no real row, so the first progress update always scrolls.
	 */
	int curCaptionIndex = -100;
	int captionOffset = 0;

	private void loadCaptions() {
		// Only one caption fetch per song at a time. The callback holds the song it was started for.
		if (captionLoading && captionLoadingSong == currentSong)
			return;
		// The song is captured so that a late result can be matched to the song it was requested
		// for.
		final MooerSongModel song = currentSong;
		captionLoading = true;
		captionLoadingSong = song;
		PeSongCaptionCallback callback = new PeSongCaptionCallback(this, song);
		// Scene songs fetch their captions through a different request.
		if (currentSong.isSceneSong) {
			SongSheetRequest.getSongCaptionList(currentSong.songId, callback);
		} else {
			SongSheetRequest.getSongCaptions(currentSong.songId, callback);
		}
	}

	/**
	 * Seeks by percent; failures, including a null service, are only printed.
	 */
	public void seekTo(int pos) {
		try {
			service.seekToPercent(pos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the list with a blank entry at each end, then reruns initViews, which creates a new
	 * caption adapter and resets manual scroll mode.
	 */
	public void setCaptions(ArrayList<MooerCaptionModel> models) {
		captions.clear();
		MooerCaptionModel start = new MooerCaptionModel();
		MooerCaptionModel end = new MooerCaptionModel();
		captions.add(start);
		captions.addAll(models);
		captions.add(end);
		initViews();
	}

	public void setMode(int mode) {
		try {
			service.seekTo(mode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The local variable shadows the field, so the field still holds the row last scrolled to.
	 */
	public void onProgressChanged(int progress) {

		int curCaptionIndex = findCaptionIndex(progress);
		GyLog.d("MooerService", "onProgressChanged:" + progress
				+ ", curCaptionIndex:" + this.curCaptionIndex
				+ ", newCaptionIndex:" + curCaptionIndex);
		if (this.curCaptionIndex != curCaptionIndex && !manualScroll) {
			scrollToCaption(curCaptionIndex);
		}
	}

	@Override
	public void onClick(View v) {
		try {
			if (v == backButton) {
				finish();
			} else if (v == playButton) {
				if (playing) {
					// The play button toggles on the cached playing flag, not by asking the
					// service.
					service.stopPlayback();
				} else {
					service.playCurrentInBackground();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pesongplay);
		Injector.inject(this);

		MooreHomeActivity.lastPage = null;

		chineseLanguage = SharedPreferencesUtils.getBoolean("language_ch", true);
		songs = (ArrayList<MooerSongModel>) getIntent().getSerializableExtra(
				"extra0");
		songIndex = getIntent().getIntExtra("extra1", 0);
		// An index outside the list falls back to the first song.
		if (songIndex < 0 || songIndex >= songs.size())
			songIndex = 0;
		// Controls and the caption adapter must exist before bindSong, which uses captionAdapter.
		setupControls();
		initViews();
		bindSong(songs.get(songIndex));

		Intent intent = new Intent(this, MooerService.class);
		// The service is started as well as bound, so under Android rules it keeps running when
		// this binding ends.
		startService(intent);
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

		addAutoUnregisterObserver(playerListener);
	}

	@Override
	protected void onDestroy() {
		// Playback is stopped only if the service was connected; the unbind always runs.
		if (service != null)
			service.stopPlayback();
		unbindService(serviceConnection);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (captionAdapter != null) {
			captionAdapter.notifyDataSetChanged();
		}
		// Reset so that the next song update sets playing again and redraws the play button.
		playing = false;
	}
}
