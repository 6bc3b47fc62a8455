/*
 * Starts and binds MooerService, and once connected hands it this screen's track list and start
 * index. Until then service is null and every control except back does nothing. The service
 * reports the current song through playerListener, which posts the redraw of the button, list
 * selection, time and seek bar. Taps, list clicks and seek releases go straight back to the
 * service. Because the service is started as well as bound, playback can outlive the unbind in
 * onDestroy.
 */
package com.branelia.library;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.event.MessageListener;
import com.branelia.network.model.MooerRadioMusicModel;
import com.branelia.service.MooerService;
import com.branelia.service.ServiceBinder;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * Plays the tracks of one unlocked radio book through MooerService: the track list, the playing
 * track's time and seek bar, previous, play/pause and next.
 */
public class MooreListenActvity extends BaseFragmentActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {

	@ResId(R.id.back_layout)
	private View backButton;
	@ResId(R.id.title)
	private TextView titleText;
	@ResId(R.id.song_list)
	private ListView songListView;
	@ResId(R.id.duration)
	private TextView durationText;
	@ResId(R.id.seekbar)
	private SeekBar seekBar;
	@ResId(R.id.pre)
	private ImageView preButton;
	@ResId(R.id.play)
	private ImageView playButton;
	@ResId(R.id.next)
	private ImageView nextButton;

	/**
	 * The list rows are built from this list in the same order, so a list position equals an index
	 * here.
	 */
	private ArrayList<MooerRadioMusicModel> musics;
	private int startIndex;
	/**
	 * This is null before connection and after disconnection, so every use checks for it first.
	 */
	private MooerService service;

	private ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			service = ((ServiceBinder) binder).getService();
			// The playlist is set before the index and the index before play, because the index
			// refers into this list.
			service.setPlaylist(1, musics);
			service.setCurrentIndex(startIndex);
			service.playCurrentInBackground();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			service = null;
		}
	};

	private MessageListener playerListener = new MessageListener() {
		@Override
		public void notify(final Object song) {
			// Posting keeps the view updates on the activity's handler thread, whichever thread
			// notify is called from.
			getHandler().post(new Runnable() {
				@Override
				public void run() {
					updateMusic(song);
				}
			});
		}
	};

	/**
	 * The extra keys used here must match the ones onCreate reads.
	 */
	public static void start(Context context, ArrayList<MooerRadioMusicModel> musics, int index, String title) {
		Intent intent = new Intent(context, MooreListenActvity.class);
		intent.putExtra("extra0", musics);
		intent.putExtra("extra1", index);
		intent.putExtra("extra2", title);
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}

	/**
	 * Only this book's tracks count as playing; null (paused, stopped) and other songs show play.
	 */
	private void updateMusic(Object song) {
		// indexOf matches by equals, so a song from another list or a null song gives -1.
		int index = musics.indexOf(song);
		if (index < 0) {
			playButton.setImageResource(R.drawable.mooer_play);
			return;
		}
		MooerRadioMusicModel music = musics.get(index);
		playButton.setImageResource(R.drawable.mooer_pause);
		songListView.setItemChecked(index, true);
		// The duration check avoids a division by zero. For example, curPos 30000 and durationMs
		// 120000 give a progress of 25.
		if (music.durationMs > 0) {
			durationText.setText(music.getLeftTime());
			seekBar.setEnabled(true);
			// The progress is a percentage, matching the seekToPercent call in
			// onStopTrackingTouch.
			seekBar.setProgress(music.curPos * 100 / music.durationMs);
		}
	}

	@Override
	public void onClick(View v) {
		// Back is checked before the service, so it still works before binding finishes.
		if (v == backButton) {
			finish();
		} else if (service == null) {
			return;
		} else if (v == playButton) {
			// The same button toggles between pause and play depending on the service state.
			if (service.isPlaying()) {
				service.pausePlayback();
			} else {
				service.playCurrentInBackground();
			}
		} else if (v == preButton) {
			service.skipToPrevious();
		} else if (v == nextButton) {
			service.skipToNext();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (service != null) {
			// The list position is used directly as the track index.
			service.playAtIndex(position);
		}
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		if (service != null) {
			service.seekToPercent(bar.getProgress());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moorelisten);
		Injector.inject(this);
		MooreHomeActivity.lastPage = null;

		// The extra must be present, because a null list would make the loop below throw.
		musics = (ArrayList<MooerRadioMusicModel>) getIntent().getSerializableExtra("extra0");
		startIndex = getIntent().getIntExtra("extra1", 0);
		titleText.setText(getIntent().getStringExtra("extra2"));
		ArrayList<String> names = new ArrayList<String>();
		for (MooerRadioMusicModel music : musics) {
			names.add(music.title);
		}
		// Single choice lets setItemChecked in updateMusic mark exactly one track.
		songListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		songListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names));
		songListView.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
		preButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		// The seek bar stays disabled until updateMusic sees a track with a known duration.
		seekBar.setEnabled(false);
		seekBar.setOnSeekBarChangeListener(this);

		addAutoUnregisterObserver(playerListener);
		Intent intent = new Intent(this, MooerService.class);
		// Starting the service before binding keeps it alive after this screen unbinds.
		startService(intent);
		bindService(intent, serviceConnection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		// The unbind happens before the superclass teardown, and this activity's service reference
		// is not used after it.
		unbindService(serviceConnection);
		super.onDestroy();
	}
}
