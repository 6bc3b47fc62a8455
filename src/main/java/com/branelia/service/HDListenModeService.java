/*
 * Plays the songs of one group in shuffled order, as a started, unbound service driven by integer
 * commands in the start Intent. The group list, its selected index, the playing flag and the
 * current song are static, so other code reads them without a binding. playSong builds a fresh
 * MediaPlayer for each track after stopPlayer tears down the old one. PlaybackProgressThread
 * updates are resumed and paused in step with the player, and SongPlayerManager is given the
 * playing song or null.
 */
package com.branelia.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.branelia.AppConfig;
import com.branelia.BraneliaApp;
import com.branelia.cache.LocalPathResolver;
import com.branelia.manager.DownloadFileManager;
import com.branelia.network.model.HDSongGroupModel;
import com.branelia.network.model.HDSongModel;
import com.branelia.player.SongPlayerManager;
import com.branelia.utility.PathUtils;
import com.cyrerex.lib.utils.GyLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class HDListenModeService extends Service {
	
	private static int currentGroupIndex;
	private static ArrayList<HDSongGroupModel> songGroups = new ArrayList<HDSongGroupModel>();
	
	static boolean playing = false;
	
	static HDSongModel currentSong = null;
	
	MediaPlayer mediaPlayer;
	
	private PlaybackProgressThread progressThread;
	
	ArrayList<HDSongModel> playlist = new ArrayList<HDSongModel>();
	/**
	 * This is a position in playlist, not in the group's own list.
	 */
	private int playIndex;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// The progress thread lives as long as the service and is quit in onDestroy.
		progressThread = new PlaybackProgressThread(this);
		progressThread.start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handleCommand(intent);
		
		return super.onStartCommand(intent, flags, startId);
	}
	
	private void handleCommand(Intent intent){
		if(intent == null){
			return;
		}
		// Code 1 loads the current group, and codes 2 to 6 act on the loaded playlist. Unknown or
		// missing codes are ignored.
		int command = intent.getIntExtra("extra0", 0);
		GyLog.d("HDListenModeService", "onCommand:"+command);
		switch (command) {
		case 1:{ // 播放当前分组
			// The group's own list keeps its order. A null list leaves the playlist empty, and
			// then nothing is queued.
			playlist.clear();
			ArrayList<HDSongModel> list = songGroups.get(currentGroupIndex).songs;
			// 复制一份并打乱顺序，模拟随机播放
			if(list != null){
				playlist.addAll(list);
				Collections.shuffle(playlist);
			}
			stopPlayer();
			playIndex = 0;
			if(playlist.size() > 0){
				currentSong = playlist.get(playIndex);
				currentSong.curPos = 0;
				SongPlayerManager.getInstance().setPlayingSong(currentSong);
				// Playback is handed to PlayStartTask 100 ms later rather than started here.
				BraneliaApp.getHandler().postDelayed(new PlayStartTask(this), 100);
			}
			break;
		}
		case 2: // 继续播放
			resume();
			break;
		case 3: // 暂停
			pause();
			break;
		case 4: // 上一首
			playPrevious();
			break;
		case 5: // 下一首
			playNext();
			break;
		case 6: // 跳转到指定位置
			seekTo(intent.getIntExtra("extra1", 0));
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		resetPlayback();
		progressThread.quit();
		super.onDestroy();
	}
	
	final void playSong(HDSongModel song, int pos, boolean autoStart) {
		stopPlayer();// 避免两个音频同时播放
		
		String productRootUrl = AppConfig.getProductRootUrl();
		DownloadFileManager.getInstance().addTask(productRootUrl, song.filePath);
		// indexOf gives -1 for a song not in the playlist, and then the first entry is queued as
		// the next download. The last entry queues nothing.
		int ind = playlist.indexOf(song);
		if (ind < playlist.size() - 1) { //下一首歌
			HDSongModel nextMp3 = playlist.get(ind+1);
			DownloadFileManager.getInstance().addTask(productRootUrl, nextMp3.filePath);
		}
				
		currentSong = song;
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
		mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this));
		 try { 
			 String filePath = song.filePath;
			 // 如果本地存在，则使用本地音频文件
			 String path = LocalPathResolver.getLocalPath(AppConfig.getProductRootUrl(), song.filePath);
			 if(PathUtils.fileExists(path)){
				 filePath = path;
			 }
			 GyLog.d("HDListenModeService", "playSong:"+song.fileName+" "+filePath);
	         mediaPlayer.setDataSource(filePath);
	         mediaPlayer.prepare();
	         // prepare is synchronous. With autoStart false the player is left prepared but not
	         // started.
	         if (autoStart) {
				mediaPlayer.start();
				progressThread.resumeUpdates();
			}
	     } catch (IOException e) {
			e.printStackTrace();
			resetPlayback();
		} catch (Exception e) {
			e.printStackTrace();
			resetPlayback();
		 }
	}
	
	public static void setPlaying(boolean z) {
		playing = z;
	}
	
	public static boolean isPlaying() {
		return playing;
	}
	
	private void playPrevious(){ //上一首
		if (playlist.size() == 0) {
			return;
		}
		if (playIndex > 0) {
			playIndex--;
		} else {
			playIndex = playlist.size() - 1;
		}
		// The index wraps around: with three songs, previous from index 0 goes to 2. The new track
		// starts only if the playing flag was set.
		playSong(playlist.get(playIndex),0, isPlaying());
	}
	
	final void playNext() { //播放下一首 切换
		if (playlist.size() == 0) {
			return;
		}
		// From the last index, next wraps to 0.
		if (playIndex < playlist.size() - 1) {

			playIndex++;
		} else {
			playIndex = 0;
		}
		playSong(playlist.get(playIndex), 0, isPlaying());
	}
	
	final void resume() {
		if (mediaPlayer != null) {
			mediaPlayer.start();
			progressThread.resumeUpdates();
			SongPlayerManager.getInstance().setPlayingSong(currentSong);
			setPlaying(true);
		}
	}
	
	final void pause() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
			progressThread.pauseUpdates();
		}
		// The playing song is cleared even when there is no player.
		SongPlayerManager.getInstance().setPlayingSong((HDSongModel) null);
		setPlaying(false);
	}
	
	private void seekTo(int pos){
		if(mediaPlayer != null){
			mediaPlayer.seekTo(pos);
		}
	}
	
	private void resetPlayback(){
		stopPlayer();
		SongPlayerManager.getInstance().setPlayingSong((HDSongModel) null);
		setPlaying(false);
	}
	
	private void stopPlayer(){
		if (mediaPlayer != null) {
			// stop throws on a player that never prepared; it is released either way.
			try {
				mediaPlayer.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			mediaPlayer.release();
			mediaPlayer = null;
			progressThread.pauseUpdates();
		}
	}
}
