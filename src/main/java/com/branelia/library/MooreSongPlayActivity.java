/*
 * Shows one song of a list and drives playback through MooerService. onCreate reads the list and
 * index from the intent, binds the chosen song to the views, then starts and binds the service;
 * the connection callback hands the service the list and the play mode. Changes arrive through
 * playerListener and are posted to updateSong, which rebinds the views through bindSong when the
 * song id changes; bindSong also fetches lyrics the song lacks. Transport taps go to the service
 * once it is connected, while the mode button also works before that.
 */
package com.branelia.library;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.event.MessageListener;
import com.branelia.fragment.MooreSongCaptionsFragment;
import com.branelia.fragment.MooreSongCoverFragment;
import com.branelia.manager.MooerCacheManager;
import com.branelia.network.api.SongSheetRequest;
import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerCaptionModel;
import com.branelia.network.model.MooerSheetModel;
import com.branelia.network.model.MooerSongModel;
import com.branelia.network.response.MooerSongCaptionListResponse;
import com.branelia.service.MooerService;
import com.branelia.service.ServiceBinder;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * Full player of the music home: a spinning cover and scrolling lyrics (two fragments) over the
 * transport of the shared MooerService, which keeps playing after this screen closes.
 */
public class MooreSongPlayActivity extends BaseFragmentActivity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {

	@ResId(R.id.back_layout)
	private View backButton;
	@ResId(R.id.category)
	private TextView categoryText;
	@ResId(R.id.title)
	private TextView titleText;
	@ResId(R.id.duration)
	private TextView durationText;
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

	private MooreSongCoverFragment coverFragment;
	private MooreSongCaptionsFragment captionsFragment;
	/**
	 * The list read from the intent; it is handed to the service on connect unless the same song
	 * is already playing.
	 */
	private ArrayList<MooerSongModel> songs;
	/**
	 * An index into songs, forced to 0 in onCreate when it falls outside the list.
	 */
	private int songIndex;
	/**
	 * The song the views show. updateSong compares song ids against it, and lyric callbacks
	 * compare it by identity to drop late answers.
	 */
	private MooerSongModel currentSong;
	/**
	 * Null until onServiceConnected and again after onServiceDisconnected; each use outside the
	 * connection callback checks for null first.
	 */
	private MooerService service;
	/** 0 list, 1 random, 2 single, as MooerService.setPlayMode reads it. */
	private int playMode;

	private ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			service = ((ServiceBinder) binder).getService();
			// Pushes the mode read in onCreate, or changed by taps before the connection, so the
			// service follows the button.
			service.setPlayMode(playMode);
			// The song already playing (opened from a player bar) goes on; anything else starts
			// this list at the chosen song.
			MooerBaseSongModel playingSong = service.getCurrentSong();
			// currentSong is always set here, because bindSong runs in onCreate before bindService
			// is called.
			if (!service.isPlaying() || !(playingSong instanceof MooerSongModel)
					|| !currentSong.songId.equals(((MooerSongModel) playingSong).songId)) {
				service.setPlaylist(2, songs);
				service.setCurrentIndex(songIndex);
				service.playCurrentInBackground();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			service = null;
		}
	};

	private MessageListener playerListener = new MessageListener() {
		@Override
		public void notify(final Object song) {
			// The update is posted to the activity's handler, so the view changes run on that
			// handler's thread whichever thread calls notify.
			getHandler().post(new Runnable() {
				@Override
				public void run() {
					updateSong((MooerBaseSongModel) song);
				}
			});
		}
	};

	public static void start(Context context, MooerSheetModel sheet, MooerSongModel song) {
		// A single song becomes a one-item list played from index 0.
		ArrayList<MooerSongModel> songs = new ArrayList<MooerSongModel>();
		songs.add(song);
		start(context, sheet, songs, 0);
	}

	/**
	 * The sheet title, when a sheet is given, becomes each song's category.
	 */
	public static void start(Context context, MooerSheetModel sheet, ArrayList<MooerSongModel> songs, int songIndex) {
		// This changes the caller's song objects before they go into the intent; with a null sheet
		// the songs keep their own categories.
		if (sheet != null) {
			for (MooerSongModel song : songs) {
				song.category = sheet.title;
			}
		}
		Intent intent = new Intent(context, MooreSongPlayActivity.class);
		// onCreate reads the list and index back under these same keys.
		intent.putExtra("extra0", songs);
		intent.putExtra("extra1", songIndex);
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}

	/** Seeks to a lyric line's start time, in ms. */
	public void seekTo(int startTime) {
		if (service != null) {
			service.seekTo(startTime);
		}
	}

	/**
	 * A null song means paused or stopped. Another song of the list (next, previous, end of a
	 * song) is shown in full; progress moves the bar, the time and the lyrics.
	 */
	private void updateSong(MooerBaseSongModel song) {
		// Anything that is not a MooerSongModel, null included, only turns the button back to
		// play.
		if (!(song instanceof MooerSongModel)) {
			playButton.setImageResource(R.drawable.mooer_play);
			return;
		}
		MooerSongModel model = (MooerSongModel) song;
		// Only a new song id rebuilds the views, so progress ticks of the same song leave the
		// title, cover and lyrics alone.
		if (!model.songId.equals(currentSong.songId)) {
			bindSong(model);
		}
		playButton.setImageResource(R.drawable.mooer_pause);
		// Without a known duration the bar stays disabled as bindSong left it. For example, curPos
		// 30000 of durationMs 120000 gives progress 25.
		if (model.durationMs > 0) {
			durationText.setText(model.getLeftTime());
			seekBar.setEnabled(true);
			seekBar.setProgress(model.curPos * 100 / model.durationMs);
		}
		// The lyrics follow curPos even while the duration is still unknown.
		captionsFragment.updateProgress(model.curPos);
	}

	private void bindSong(final MooerSongModel song) {
		currentSong = song;
		categoryText.setVisibility(TextUtils.isEmpty(song.category) ? View.GONE : View.VISIBLE);
		categoryText.setText(song.category);
		titleText.setText(song.title);
		durationText.setText("");
		// The bar stays disabled until updateSong sees a duration, so a drag cannot seek a song
		// whose length is unknown.
		seekBar.setEnabled(false);
		coverFragment.setCoverUrl(song.coverPath);
		// Lyrics already fetched for this song object are reused without a request.
		if (song.captionModels != null && song.captionModels.size() > 0) {
			captionsFragment.setCaptions(song.captionModels);
			return;
		}
		// The last song's lyrics go until this one's arrive, if any do.
		captionsFragment.setCaptions(new ArrayList<MooerCaptionModel>());
		HttpCallback<MooerSongCaptionListResponse> callback = new HttpCallback<MooerSongCaptionListResponse>() {
			@Override
			public void onSuccess(MooerSongCaptionListResponse response) {
				// Lyrics of a song that is no longer shown are dropped.
				if (response.isSuccess() && response.list != null && response.list.size() > 0 && song == currentSong) {
					// Stored on the song, so coming back to it reuses the lyrics instead of
					// fetching them again.
					song.captionModels = response.list;
					captionsFragment.setCaptions(response.list);
				}
			}

			// A failed request leaves the empty lyrics set above in place.
			@Override
			public void onFailed(MooerSongCaptionListResponse response, Throwable error) {
			}
		};
		// Scene songs keep their lyrics under another command.
		if (song.isSceneSong) {
			SongSheetRequest.getSongCaptionList(song.songId, callback);
		} else {
			SongSheetRequest.getSongCaptions(song.songId, callback);
		}
	}

	private void updatePlayMode() {
		playModeButton.setImageResource(playMode == 0 ? R.drawable.mooer_mode_list
				: (playMode == 1 ? R.drawable.mooer_mode_random : R.drawable.mooer_model_single));
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == playModeButton) {
			// Cycles 0, 1, 2 and back to 0. The value is saved, so the next opening of this screen
			// starts with it.
			playMode = (playMode + 1) % 3;
			MooerCacheManager.getInstance().setPlayMode(playMode);
			updatePlayMode();
			if (service != null) {
				service.setPlayMode(playMode);
			}
		} else if (service == null) {
			return;
		} else if (v == playButton) {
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
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
	}

	/** Seeks once, when the drag ends; the bar is in percent. */
	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		if (service != null) {
			service.seekToPercent(bar.getProgress());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mooresong_play);
		Injector.inject(this);
		MooreHomeActivity.lastPage = null;

		coverFragment = (MooreSongCoverFragment) getSupportFragmentManager().findFragmentById(R.id.song_cover_fragment);
		captionsFragment = (MooreSongCaptionsFragment) getSupportFragmentManager().findFragmentById(R.id.song_captions_fragment);
		songs = (ArrayList<MooerSongModel>) getIntent().getSerializableExtra("extra0");
		songIndex = getIntent().getIntExtra("extra1", 0);
		// An out-of-range index falls back to the first song; for example, index 5 with 3 songs
		// becomes 0.
		if (songIndex < 0 || songIndex >= songs.size()) {
			songIndex = 0;
		}
		// Read before updatePlayMode and before binding, so both the icon and onServiceConnected
		// use the saved mode.
		playMode = MooerCacheManager.getInstance().getPlayMode();

		backButton.setOnClickListener(this);
		playModeButton.setOnClickListener(this);
		preButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		updatePlayMode();
		// The views show the chosen song right away, before the service answers.
		bindSong(songs.get(songIndex));

		addAutoUnregisterObserver(playerListener);
		Intent intent = new Intent(this, MooerService.class);
		// Started as well as bound, so the song plays on after this screen unbinds.
		startService(intent);
		bindService(intent, serviceConnection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		// The binding ends here but stopService is never called, so a started service outlives the
		// screen.
		unbindService(serviceConnection);
		super.onDestroy();
	}
}
