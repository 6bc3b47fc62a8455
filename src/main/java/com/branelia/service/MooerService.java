/*
 * Audio player service that owns one MediaPlayer, a playlist and a current index. Clients bind
 * through ServiceBinder to call it directly; a start intent with extra0 = 3 only pauses. playSong
 * is the single path into playback: it resolves a cached copy of the song, prepares and starts the
 * player at the song's saved position, and starts ProgressUpdateRunnable. SongCompletionListener
 * chains the next song by playMode. The package-level helper classes read and write mediaPlayer,
 * playing, currentIndex and savedVolume directly.
 */
package com.branelia.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.branelia.AppEnvironment;
import com.branelia.BraneliaApp;
import com.branelia.analytics.StatsReporter;
import com.branelia.cache.CacheResolver;
import com.branelia.event.EventBus;
import com.branelia.event.MessageListener;
import com.branelia.manager.DownloadFileManager;
import com.branelia.manager.MooerCacheManager;
import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerSongModel;
import com.branelia.utility.FileUtils;
import com.cyrerex.lib.utils.GyLog;

import java.util.ArrayList;
import java.util.Random;

public class MooerService extends Service {

	/**
	 * 自己的mediaplayer
	 */
	MediaPlayer mediaPlayer;
	/**
	 * Intended playback state, set by playSong and cleared by pause, release or failure;
	 * SongCompletionListener advances only while it is true.
	 */
	boolean playing = false;
	/**
	 * The setters don't bound it; getCurrentSong resets an index at or past the playlist end to 0.
	 */
	int currentIndex;
	PlayMode playMode = PlayMode.List;
	
	/** 为1时启用 音量延时渐弱 , 每300秒音量 * 3/4, 默认0*/
	private int volumeFadeMode = 0;
	AudioManager audioManager;
	private ArrayList<MooerBaseSongModel> playlist = new ArrayList<MooerBaseSongModel>();
	
	private IBinder binder = new ServiceBinder(this);
	Runnable progressRunnable = new ProgressUpdateRunnable(this);
	Runnable volumeFadeRunnable = new VolumeFadeRunnable(this);
	int savedVolume;

	@Override
	public IBinder onBind(Intent intent) {
		GyLog.d("MooerService", "onBind():" + this);
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		GyLog.d("MooerService", "onCreate()");
		audioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
	}

	@Override
	public void onDestroy() {
		GyLog.d("MooerService", "onDestroy()");
		releasePlayer(true);
		BraneliaApp.getHandler().removeCallbacks(volumeFadeRunnable);
    	super.onDestroy();
	}

	@Override
	public void onRebind(Intent intent) {
		GyLog.d("MooerService", "onRebind()");
		super.onRebind(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		GyLog.d("MooerService", "onStartCommand()");
		handleCommand(intent);

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		GyLog.d("MooerService", "onUnbind()");
		return super.onUnbind(intent);
	}

	private void handleCommand(Intent intent) {
		if (intent == null) {
			return;
		}
		int cmd = intent.getIntExtra("extra0", 0);
		GyLog.d("MooerService", "onCommand:" + cmd);

		// 3: 暂停
		if (cmd == 3) {
			pausePlayback();
		}
	}

	/**
	 * 启动服务并发送暂停命令
	 */
	public static void launch(Context ctx) {
		// If the service is not running yet, the pause finds no player, so it only posts the null
		// message and clears playing.
		Intent intent = new Intent(ctx, MooerService.class);
		intent.putExtra("extra0", 3);
		ctx.startService(intent);
	}

	private void downloadSong(MooerBaseSongModel song) {
		String destDir = AppEnvironment.getSongsDir();
		// Queued on every playSong call, whether or not a cached file already exists.
		DownloadFileManager.getInstance().addTask(destDir, song.filePath);
	}

	/**
	 * A stop failure is swallowed so the player is still released and the field cleared. The null message
	 * tells listeners that playback ended.
	 */
	void releasePlayer(boolean stopCount) {
		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
		EventBus.post(MessageListener.class, null);
		playing = false;
	}
	
	/**
	 * synchronized serializes calls coming from the background play threads and the completion
	 * callback.
	 */
	synchronized void playSong(MooerBaseSongModel song) {
		if (song != null) {
			if(song instanceof MooerSongModel) {
				MooerCacheManager.getInstance().setLatestSong((MooerSongModel) song);
			}
			downloadSong(song);
			// Releasing first keeps a single live player; it also posts the null message before
			// the new song starts.
			releasePlayer(false);
			mediaPlayer = new MediaPlayer();
			
			MooerBaseSongModel rs = song;
			// The listeners capture this song, so they reset its curPos even if the playlist
			// changes later.
			mediaPlayer.setOnCompletionListener(new SongCompletionListener(this, rs));
			mediaPlayer.setOnErrorListener(new SongErrorListener(this, rs));
			try {
				String str0 = song.filePath;
				String str = AppEnvironment.getSongsDir();
				// Looks for a local copy in the songs directory and falls back to the song's own
				// filePath when no such file exists.
				str = CacheResolver.resolve(str, str0);
				if(!FileUtils.exists(str)) {
					str = str0;
				}
				GyLog.d("MooerService", "playSong:"+song.filePath +" "+str);
				
				playing = true;
				mediaPlayer.setDataSource(str);
				// prepare blocks until the source is ready; playAtIndex and
				// playCurrentInBackground call this on new threads.
				mediaPlayer.prepare();
				// Resumes from the saved position, which completion and error reset to 0.
				mediaPlayer.seekTo(song.curPos);
				mediaPlayer.start();
				scheduleProgressUpdate();
				StatsReporter.getInstance().reportVideoView(song.typeTitle+"_"+song.filePath);
			} catch (Exception e) {
				playing = false;
				releasePlayer(true);
				e.printStackTrace();
			}
		
		}

	}
	
	private void scheduleVolumeFade(boolean enabled) {
		if(enabled) {
			// 5 * 60 * 1000 = 300000 ms until the first fade; after that, VolumeFadeRunnable
			// reschedules itself.
			BraneliaApp.getHandler().postDelayed(volumeFadeRunnable, 5 * 60 * 1000);
		}else{
			BraneliaApp.getHandler().removeCallbacks(volumeFadeRunnable);
		}
	}

	private void applySeekPercent(int percent) {
		if (mediaPlayer != null) {
			// Integer percent of the duration: a 240000 ms track at 25 seeks to 60000 ms.
			int pos = mediaPlayer.getDuration() * percent / 100;
			mediaPlayer.seekTo(pos);
		}
	}

	private void playPrevious() {
		if (playlist.size() == 0)
			return;
		// Single mode steps back the same way List does here.
		if(playMode == PlayMode.Random) {
			playRandom();
		}else{
			if (currentIndex > 0) {
				currentIndex--;
			} else {
				currentIndex = playlist.size() - 1;
			}
			playSong(getCurrentSong());
		}
	}

	final void playNext() {
		if (playlist.size() == 0)
			return;
		
		if(playMode == PlayMode.Random) {
			playRandom();
		}else{
			// At the last index this wraps to 0: with 3 songs, index 2 goes to 0.
			if (currentIndex < playlist.size() - 1) {
				currentIndex++;
			} else {
				currentIndex = 0;
			}
			playSong(getCurrentSong());
		}
	}

	private void playRandom() {
		if (playlist.size() == 0)
			return;
		
		Random r = new Random();
		int nextIndex = r.nextInt(playlist.size());
		// A collision steps to the next index, so the current song is not picked twice in a row
		// unless the list has one song: a size of 1 gives (0 + 1) % 1 = 0.
		if(nextIndex == currentIndex) {
			nextIndex = (currentIndex + 1) % playlist.size();
		}
		currentIndex = nextIndex;
		playSong(getCurrentSong());
	}
	
	final void replaySong() {
		playSong(getCurrentSong());
	}
	

	public void pausePlayback() {
		if (mediaPlayer != null) {
			try {
				// pause throws in an invalid player state; the exception is printed and the state
				// is still cleared below.
				mediaPlayer.pause();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		EventBus.post(MessageListener.class, null);
		playing = false;
	}
	
	final boolean isMediaPlaying() {
		boolean playing = false;
		if (mediaPlayer != null) {
			try {
				// Reflects the player's own state, unlike playing; any error counts as not
				// playing.
				playing = mediaPlayer.isPlaying();
			} catch (Exception e) {
			}
		}
		
		return playing;
	}
	
	private void scheduleProgressUpdate() {
		// Removing first keeps a single progress loop; the first tick comes after 100 ms.
		BraneliaApp.getHandler().removeCallbacks(progressRunnable);
		BraneliaApp.getHandler().postDelayed(progressRunnable, 100);
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int index) {
		currentIndex = index;
	}

	public void setPlaylist(int playerType, ArrayList<? extends MooerBaseSongModel> list) {
		// A null list keeps the old playlist, and currentIndex is left as it is.
		if (list != null) {
			playlist.clear();
			playlist.addAll(list);
		}
	}

	public void playCurrentInBackground() {
		new PlayCurrentSongThread(this).start();
	}
	
	public void setPlayMode(int playMode) {
		// Ordinal lookup: 0 is List, 1 is Random, 2 is Single; any other value throws
		// ArrayIndexOutOfBoundsException.
		this.playMode = PlayMode.values()[playMode];
	}
	public void setVolumeFade(int mode) {
		volumeFadeMode = mode;
		// Only mode 1 enables fading; any other value cancels a pending fade.
		scheduleVolumeFade(volumeFadeMode == 1);
	}
	
	public boolean isPlaying() {
		return this.playing;
	}

	public void stopPlayback() {
		releasePlayer(true);
	}

	public void playAtIndex(int index) {
		new PlaySongAtIndexThread(this, index).start();
	}

	public void skipToPrevious() {
		playPrevious();
	}

	public void seekToPercent(int percent) {
		applySeekPercent(percent);
	}

	public void skipToNext() {
		playNext();
	}

	public void seekTo(int msec) {
		if (mediaPlayer != null) {
			mediaPlayer.seekTo(msec);
		}
	}

	public MooerBaseSongModel getCurrentSong() {
		if (playlist.size() == 0) {
			return null;
		}
		// The reset is stored, so a stale index from a longer old playlist restarts at the first
		// song.
		if (currentIndex >= playlist.size()) {
			currentIndex = 0;
		}
		return playlist.get(currentIndex);
	}
}
