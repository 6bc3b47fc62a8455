/*
 * Shows a grid of radio stations and plays the items of the selected one through MooerService,
 * which the fragment starts and binds when its view is created and unbinds when the view is
 * destroyed. The station list and each station's items arrive through SongSheetRequest callbacks,
 * and switchRadio changes the current station and asks for its items. Play, previous and next
 * first push the current station's items into the service once per resume through
 * ensurePlaylistSet, then call the service. updatePlayback redraws the title, subtitle, remaining
 * time and seek bar for a song. MooerCacheManager keeps the latest station and each station's last
 * played index across sessions.
 */
package com.branelia.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.event.MessageListener;
import com.branelia.library.MooreHomeActivity;
import com.branelia.manager.MooerCacheManager;
import com.branelia.network.api.SongSheetRequest;
import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerRadioModel;
import com.branelia.network.model.MooerRadioMusicModel;
import com.branelia.service.MooerService;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class MooreRadioFragment extends BaseFragment implements View.OnClickListener {

	@ResId(R.id.title1)
	private TextView titleText;
	@ResId(R.id.title2)
	private TextView subtitleText;

	@ResId(R.id.duration)
	private TextView durationText;
	@ResId(R.id.seekbar)
	private SeekBar seekBar;
	@ResId(R.id.pre)
	private ImageView prevButton;
	@ResId(R.id.play)
	private ImageView playButton;
	@ResId(R.id.next)
	private ImageView nextButton;

	@ResId(R.id.gridview)
	private GridView gridView;

	private RadioAdapter radioAdapter;
	
	/**
	 * Station whose items are shown and played. initView restores it from the cache, so it can be
	 * null until a station is loaded or picked.
	 */
	MooerRadioModel currentRadio;
	ArrayList<MooerRadioModel> radioList = new ArrayList<MooerRadioModel>();

	MooerService musicService;

	public static MooreRadioFragment newInstance() {
		return new MooreRadioFragment();
	}

	private ServiceConnection serviceConnection = new RadioServiceConnection(
			this);

	/**
	 * Only an update from the service that carries a radio song turns this true. It picks the icon
	 * in updatePlayButton and what the play button does.
	 */
	private boolean isPlaying = false;
	private MessageListener playStateListener = new RadioNotifyListener(this);

	/**
	 * A null song clears the song fields. Any song that is not a MooerRadioMusicModel, null
	 * included, sets isPlaying to false.
	 */
	final void updatePlayback(MooerBaseSongModel song, boolean fromService) {
		if (song == null) {
			if (currentRadio != null)
				titleText.setText(currentRadio.title);
			subtitleText.setText("");
			seekBar.setEnabled(false);
			durationText.setText("");
		}
		if (song != null && song instanceof MooerRadioMusicModel) {
			// Only reports from the service mark playback as running. Redraws from onResume pass
			// false and leave the flag alone.
			if (!isPlaying && fromService) {
				isPlaying = true;
			}
			MooerRadioMusicModel musicSong = (MooerRadioMusicModel) song;

			if (currentRadio != null) {
				titleText.setText(currentRadio.title);
				// 更新电台播放记录信息
				if (fromService) {
					try {
						// When the service has moved to another item, the new index is saved as
						// this station's history and the station as the latest one, so switchRadio
						// and initView resume from it later. Errors from the service are ignored
						// so the redraw goes on.
						if (currentRadio.currentIndex != musicService.getCurrentIndex()) {
							currentRadio.currentIndex = musicService.getCurrentIndex();
							MooerCacheManager.getInstance().setLatestRadio(
									currentRadio);
							MooerCacheManager.getInstance()
									.setHistoryRadioIndex(currentRadio);
						}
					} catch (Exception e) {

					}
				}
			}

			subtitleText.setText(musicSong.title);

			// A zero duration would divide by zero, so the bar stays disabled. Otherwise progress
			// is a percentage on the bar's 0 to 100 range, the same scale seekTo sends: 30000 of
			// 120000 ms gives 25.
			if (musicSong.durationMs > 0) {
				durationText.setText(musicSong.getLeftTime());
				seekBar.setEnabled(true);
				seekBar.setProgress(musicSong.curPos * 100 / musicSong.durationMs);
			} else {
				seekBar.setEnabled(false);
				durationText.setText("");
			}
		} else {
			isPlaying = false;
		}
	}

	void switchRadio(MooerRadioModel radio) {
		// Compared by identity, so picking the current station again does nothing. A new station
		// starts from its saved history index.
		if (radio != currentRadio) {
			radio.currentIndex = MooerCacheManager.getInstance()
					.getHistoryRadioIndex(radio.radioId);
			currentRadio = radio;
			// Redraws the grid against the new current station before its items are fetched.
			radioAdapter.notifyDataSetChanged();
			loadRadioItems(currentRadio.radioId);
			
			MooerCacheManager.getInstance().setLatestRadio(currentRadio);
		}
	}

	private void loadRadioItems(String radioId) {
		showLoading(true);
		SongSheetRequest.getRadioMusicList(radioId, new RadioMusicListCallback(
				this));
	}

	private void initView() {
		playButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		seekBar.setEnabled(false);
		seekBar.setOnSeekBarChangeListener(new RadioSeekBarListener(this));

		radioAdapter = new RadioAdapter(this);
		gridView.setAdapter(radioAdapter);
		gridView.setOnItemClickListener(new RadioItemClickListener(this));
		
		// Null when no station was saved.
		currentRadio = MooerCacheManager.getInstance().getLatestRadio();
		updatePlayButton();
	}

	/**
	 * Reset on each resume, so the first control press afterwards reloads the playlist into the
	 * service.
	 */
	boolean playerPrepared = false;

	final void ensurePlaylistSet() {
		if (!playerPrepared) {
			setPlaylist();
		}
	}

	/**
	 * Stops the service and loads the current station's items at its saved index. It starts
	 * playing only if a playlist was already set, so the first call loads without playing and
	 * later calls play at once. A null musicService or currentRadio throws; the exception is
	 * caught and playerPrepared stays false.
	 */
	final void setPlaylist() {
		try {
			musicService.stopPlayback();
			musicService.setPlaylist(1, currentRadio.items);
			musicService.setCurrentIndex(currentRadio.currentIndex);
			if (playerPrepared) {
				musicService.playCurrentInBackground();
			}
			playerPrepared = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void updatePlayButton() {
		playButton.setImageResource(isPlaying ? R.drawable.mooer_pause
				: R.drawable.mooer_play);
	}

	private void loadRadioList() {
		showLoading(true);
		SongSheetRequest.getRadioList(new RadioListCallback(this));
	}

	public void seekTo(int progress) {
		try {
			musicService.seekToPercent(progress);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		try {
			if (view == playButton) {
				ensurePlaylistSet();
				// Stops when playing and otherwise plays the current item; the choice rests on
				// isPlaying, which only service updates set.
				if (isPlaying) {
					musicService.stopPlayback();
				} else {
					musicService.playCurrentInBackground();
				}
			} else if (view == prevButton) {
				ensurePlaylistSet();
				musicService.skipToPrevious();
			} else if (view == nextButton) {
				ensurePlaylistSet();
				musicService.skipToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_moore_radio, null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the bindService call in onViewCreated. The service was also started there, so
		// it keeps running after this unbind.
		getActivity().unbindService(serviceConnection);
	}

	@Override
	public void onResume() {
		super.onResume();
		playerPrepared = false;
		if (radioAdapter != null) {
			radioAdapter.notifyDataSetChanged();
		}
		
		// Shows the saved item of the current station only when its index is below the item count.
		// Passing false keeps isPlaying and the cache unchanged.
		if (currentRadio != null && currentRadio.items != null && currentRadio.items.size() > 0
				&& currentRadio.items.size() > currentRadio.currentIndex) {
			updatePlayback(currentRadio.items.get(currentRadio.currentIndex), false);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views must be injected before initView uses them.
		Injector.inject(this, view);

		initView();
		loadRadioList();

		Intent intent = new Intent(getActivity(), MooerService.class);
		getActivity().startService(intent);
		getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

		addAutoUnregisterObserver(playStateListener);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Reports a view of this page with the previous page as its source, then records this
			// page as the source for the next report. When no page has been recorded yet, nothing
			// is reported.
			if (MooreHomeActivity.lastPage != null) {
				StatsReporter
						.getInstance()
						.reportPageView(
								(BaseFragmentActivity) getActivity(),
								StatsKeys.p11Key,
								MooreHomeActivity.lastPage);
			}
			MooreHomeActivity.lastPage = StatsKeys.p11Key;
		}
	}

}
