/*
 * Audio player screen for the list of ListenModel tracks passed as "radio_list". onCreate reads
 * the list, reports a page view, wires the controls and starts the track at currentIndex. The
 * listener classes receive this activity and work through its package-visible state and its final
 * methods: startPlay, resumePlay, playNext and randomIndex. Each track's isPlaying flag drives the
 * list adapter, and updateButtons redraws the mode and play icons from playMode and isPlaying.
 * onDestroy reports listening stats, then releases the player.
 */
package com.branelia.library;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.manager.LessonCacheManager;
import com.branelia.network.model.ListenModel;
import com.branelia.utility.MediaSeekPlayer;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;
import java.util.Random;

public class AllListenActivity extends BaseFragmentActivity {
	@ResId(R.id.back_layout)
	private RelativeLayout backLayout;
	@ResId(R.id.time)
	TextView timeView;
	@ResId(R.id.title)
	private TextView titleView;
	@ResId(R.id.name)
	private TextView nameView;
	@ResId(R.id.seekbar)
	private SeekBar seekBar;
	@ResId(R.id.play_mode)
	private ImageView playModeButton;
	@ResId(R.id.pre)
	private ImageView preButton;
	@ResId(R.id.play)
	private ImageView playButton;
	@ResId(R.id.next)
	private ImageView nextButton;
	@ResId(R.id.song_list)
	private ListView songListView;

	private AllListenAdapter songAdapter;
	/**
	 * Index into radioList of the track startPlay loads; it starts at 0.
	 */
	int currentIndex = 0;
	MediaSeekPlayer player;
	ArrayList<ListenModel> radioList;

	/**
	 * Mode 0 shows the list icon and 1 the random icon; any other value shows the single-track
	 * icon.
	 */
	int playMode;
	boolean isPlaying;
	ListenModel currentModel;
	/**
	 * Reset to 0 by resetPlayer and raised by playNext; onDestroy reports it before resetPlayer
	 * zeroes it.
	 */
	int playCount;

	private void initListeners() {
		backLayout.setOnClickListener(new AllListenBackListener(this));
		preButton.setOnClickListener(new AllListenPreListener(this));
		playButton.setOnClickListener(new AllListenPlayListener(this));
		nextButton.setOnClickListener(new AllListenNextListener(this));
		playModeButton.setOnClickListener(new AllListenPlayStateListener(this));
		songAdapter = new AllListenAdapter(this, this);

		songListView.setAdapter(songAdapter);

		songListView.setOnItemClickListener(new AllListenItemClickListener(this));

		seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
	}

	final void updateButtons() {

		// 处理顺序播放随机播放等
		playModeButton.setImageResource(playMode == 0 ? R.drawable.mooer_mode_list
						: (playMode == 1 ? R.drawable.mooer_mode_random: R.drawable.mooer_model_single));

		playButton.setImageResource(isPlaying ? R.drawable.mooer_pause: R.drawable.mooer_play);
	}

	final void startPlay() {
		if (player != null) {
			// Releases the old player and clears currentModel, so an out-of-range currentIndex
			// leaves no track loaded.
			resetPlayer();
		}

		// A new player bound to the seek bar is made on every call, even when no track is found.
		player = new MediaSeekPlayer(seekBar);
		if (radioList != null && radioList.size() > currentIndex) {
			currentModel = radioList.get(currentIndex);
		}

		if (currentModel != null) {
			player.loadSource(currentModel.filepath);

			// 切歌上一首默认状态
			for (int j = 0; j < radioList.size(); j++) {
				radioList.get(j).isPlaying = false;
				radioList.get(j).curPos = 0;
			}
			currentModel.isPlaying = true;
			isPlaying = true;
			songAdapter.notifyDataSetChanged();
			updateButtons();

			// 设置标题，提示文字等
			timeView.setText(currentModel.getLeftTime());
			nameView.setText(currentModel.filename);
			titleView.setText(currentModel.radoiname);
		}
	}

	/**
	 * Needs a player and a loaded currentModel, so it only works after startPlay has found a
	 * track.
	 */
	final void resumePlay() {
		isPlaying = true;
		player.startPlayback();
		currentModel.isPlaying = true;
		songAdapter.notifyDataSetChanged();
		updateButtons();
	}

	private void resetPlayer() {
		playCount = 0;
		isPlaying = false;
		player.releasePlayer();
		currentModel = null;
	}

	/**
	 * Pauses rather than advancing: it counts one play, pauses the player and clears the playing
	 * flags and icon.
	 */
	final void playNext() {
		playCount++;
		isPlaying = false;
		player.pausePlayback();
		currentModel.isPlaying = false;
		updateButtons();
		songAdapter.notifyDataSetChanged();

	}

	/**
	 * Draws indices until one differs from currentIndex; a one-track list gives 0.
	 */
	public int randomIndex() {
		// An empty list would reach nextInt(0) below, which throws IllegalArgumentException.
		if (radioList.size() == 1) {
			return 0;
		}
		Random rand = new Random();
		int randNum = rand.nextInt(radioList.size());

		// 保证随机出来的数与当前序号不相同
		boolean flag = true;
		while (flag) {
			flag = false;
			for (int j = 0; j < radioList.size(); j++) {
				if (randNum == currentIndex)
					flag = true;
			}
			if (!flag) break;
			// With n tracks, each draw matches currentIndex with chance 1/n. For 4 tracks, about
			// three draws in four end the loop.
			randNum = rand.nextInt(radioList.size());
		}
		return randNum;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alllisten);
		
		Injector.inject(this);
		Intent intent = getIntent();
		if (intent.getExtras() != null){
			// Without extras, radioList stays null and startPlay loads nothing.
			radioList = (ArrayList<ListenModel>) intent.getSerializableExtra("radio_list");
		}
		StatsReporter.getInstance().reportPageView(AllListenActivity.this,StatsKeys.p16Key, StatsKeys.p16Key);
		
		initListeners();
		startPlay();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Reports the level-two path joined by "_" with the radio name, the duration twice and the
		// play count, before resetPlayer clears the count.
		StatsReporter.getInstance().reportListView(this,
				LessonCacheManager.getInstance().getPathLevel2() + "_"+ currentModel.radoiname, currentModel.duration + "",
				currentModel.duration + "", playCount + "");

		StatsReporter.getInstance().reportActionDetail(StatsKeys.actionParam150,
				LessonCacheManager.getInstance().getPathLevel2() + "_"+ currentModel.radoiname, "" + currentModel.duration, currentModel.duration + "", playCount + "");
		resetPlayer();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
