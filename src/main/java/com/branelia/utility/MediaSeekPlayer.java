/*
 * Plays a data source on the music stream through one MediaPlayer and keeps a SeekBar in step with
 * it. A Timer ticks every second on its own thread, and SeekProgressTask posts to ProgressHandler,
 * which moves the bar on the thread that built this object. loadSource resets and prepares
 * synchronously, and playback starts from onPrepared. After releasePlayer the instance cannot be
 * reused.
 */
package com.branelia.utility;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.SeekBar;

import java.util.Timer;
import java.util.TimerTask;

public class MediaSeekPlayer implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

	public MediaPlayer mediaPlayer;
	SeekBar seekBar;
	
	private Timer timer = new Timer();

	TimerTask progressTask = new SeekProgressTask(this);

	/**
	 * Field initialisers run on the constructing thread, which must have a Looper for this
	 * Handler.
	 */
	Handler progressHandler = new ProgressHandler(this);

	public MediaSeekPlayer(SeekBar seekBar) {
		this.seekBar = seekBar;

		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnBufferingUpdateListener(this);// 缓存更新监听
			mediaPlayer.setOnPreparedListener(this);// 准备完成监听

		} catch (Exception e) {
			Log.e("mediaPlayer", "error", e);
		}

		timer.schedule(progressTask, 0, 1000);// 每秒监测一次
	}


	public void startPlayback() {
		mediaPlayer.start();
	}

	public void loadSource(String strPath) {
		if (!TextUtils.isEmpty(strPath)) {
			try {
				mediaPlayer.reset();
				mediaPlayer.setDataSource(strPath);// 设置数据源
				mediaPlayer.prepare();// prepare自动播放
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void pausePlayback() {
		mediaPlayer.pause();
	}

	/**
	 * The timer is cancelled first so no new ticks arrive, then queued messages are removed so
	 * none reads a released player. A cancelled Timer cannot be restarted.
	 */
	public void releasePlayer() {
		timer.cancel();
		progressHandler.removeCallbacksAndMessages(null);
		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.e("mediaPlayer", "onCompletion");
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		Log.e("mediaPlayer", "onPrepared");
	}


}
