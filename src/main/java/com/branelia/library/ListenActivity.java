/*
 * Plays one audio file described by a ListenModel received as a serializable intent extra, showing
 * its title, remaining time, a play toggle and a seek bar. MediaSeekPlayer is given the seek bar
 * and loads the model's file path. A Visualizer on the global output mix feeds waveform captures
 * to a listener built with this activity. onDestroy releases the visualizer and player, then
 * reports statistics built from the model's duration and the playProgress and elapsedSeconds
 * fields.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.manager.LessonCacheManager;
import com.branelia.network.model.ListenModel;
import com.branelia.utility.Direction;
import com.branelia.utility.MediaSeekPlayer;
import com.branelia.utility.ViewEffectUtils;
import com.branelia.widget.visualizers.RendererFactory;
import com.branelia.widget.waveview.MusicWaveView;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class ListenActivity extends BaseFragmentActivity {
	@ResId(R.id.music_waveview)
	MusicWaveView waveView;
	@ResId(R.id.listen_title)
	private TextView titleText;
	@ResId(R.id.listen_time)
	TextView timeText;
	@ResId(R.id.listen_on_off)
	ImageView playToggle;
	@ResId(R.id.listen_seekbar)
	private SeekBar seekBar;
	@ResId(R.id.back_layout)
	private RelativeLayout backLayout;
	ListenModel model;
	private String filePath;
	MediaSeekPlayer audioProgressController;
	private Visualizer visualizer;
	int elapsedSeconds;
	double playProgress;
	boolean visualizing = true;

	private void initViews() {
		backLayout.setOnClickListener(new ListenCloseClickListener(this));
		if (model != null) {
			titleText.setText(model.filename);
			timeText.setText(model.getLeftTime());
			// filePath stays null when no model arrived, and that null is what onCreate later
			// hands to loadSource.
			filePath = model.filepath;
		}
		playToggle.setOnClickListener(new PlayToggleClickListener(this));
		seekBar.setOnSeekBarChangeListener(new ProgressSeekListener2(this));
	}

	public static void start(Context mContext, ListenModel model) {
		Intent intent = new Intent(mContext, ListenActivity.class);
		intent.putExtra("listen_model", model);
		ViewEffectUtils.startActivityWithAnimation(mContext, intent, Direction.NONE);
	}

	private void setupVisualizer() {
		try {
			// audio session 0 captures the global output mix
			visualizer = new Visualizer(0);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// Capture rates are in milliHertz; a quarter of the maximum rate keeps waveform callbacks
		// less frequent.
		int captureRate = Visualizer.getMaxCaptureRate() / 4;
		// The flags request waveform data only, not FFT data.
		visualizer.setDataCaptureListener(new WaveformCaptureListener(this), captureRate, true, false);
		// The capture size can only be changed while the visualizer is disabled, so enabling comes
		// last.
		visualizer.setCaptureSize(256);
		visualizer.setEnabled(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_listen);
		Injector.inject(this);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			model = (ListenModel) intent.getSerializableExtra("listen_model");
		}
		new RendererFactory();
		initViews();
		setupVisualizer();

		// Created after initViews because filePath is only assigned there from the model.
		audioProgressController = new MediaSeekPlayer(seekBar);
		audioProgressController.loadSource(filePath);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (visualizer != null) {
			visualizer.release();
		}
		audioProgressController.releasePlayer();
		
		// Numbers become report strings by concatenation, so a playProgress of 0.5 is sent as
		// "0.5".
		StatsReporter.getInstance().reportListView(this, LessonCacheManager.getInstance().getPathLevel3(), playProgress + "",
				model.duration + "", elapsedSeconds + "");
		StatsReporter.getInstance().reportActionDetail(StatsKeys.actionParam150, LessonCacheManager.getInstance().getPathLevel3(),
				model.duration + "", model.duration + "", elapsedSeconds + "");
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
