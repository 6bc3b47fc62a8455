/*
 * Plays short sound effects through one Android SoundPool owned by a lazily created shared
 * instance. init loads each bundled raw clip into the pool and stores the pool's sample id in a
 * SparseArray under this class's public SOUNT_ID constants. playSound looks up that sample id and
 * plays it at full volume. init must run before playSound or destroy, since both use the pool it
 * creates. getRandomGameFinishMusicId returns one of the three finish constants, which callers
 * then pass to playSound.
 */
package com.branelia.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseArray;

import com.branelia.channelmobileteacher.R;

import java.util.Random;

/**
 * 音效播放管理类，基于SoundPool实现
 * 
 */
public class SoundEffectManager {
	/**
	 * 完成新课的点赞声音ID
	 */
	public static final int SOUNT_ID_COMPLETE_LESSON  = 1001;	
	/**
	 * 发音评测完成反馈音
	 */
	public static final int SOUNT_ID_RECOGNIZE_RESULT = 1002;
	/**
	 * 获得金币的声音
	 */
	public static final int SOUNT_ID_REWARD_COIN = 1003;
	/**
	 * 定时关闭报警声音
	 */
	public static final int SOUNT_ID_TIME_ALARM  =1004;
	/**
	 * 解锁时播放的音乐
	 */
	public static final int SOUNT_ID_unlock  =1005;
	public static final int SOUNT_ID_watchtvover  =1006;
	/**
     * 游戏放置正确
     */
    public static final int SOUNT_ID_GAME_PLACE_OK = 1007;
    
    /**
     * 游戏放置错误
     */
    public static final int SOUNT_ID_GAME_PLACE_WRONG = 1008;
    
    /**
     * 截屏音
     */
    public static final int SOUNT_ID_SCREEN_SHOT = 1009;
    
    /**
     * 游戏完成音
     */
    public static final int SOUNT_ID_GAME_FINISH = 1010;
    
    /**
     * 拼图成功音
     */
    public static final int SOUNT_ID_GET_JIGSAW = 1100;
	
	/**
	 * 翻牌错误音
	 */
	public static final int SOUNT_ID_TURNOVER_ERROR=1118;
	/**
	 * 拼写单词错误音
	 */
	public static final int SOUNT_ID_SPELLWORD_ERROR=1119;
	/**
	 * 拼写单词正确音
	 */
	public static final int SOUNT_ID_SPELLWORD_SUCCESS=1120;
	/**
	 * 游戏完成音
	 */
	public static final int SOUNT_ID_FINISH1 = 2001;
	public static final int SOUNT_ID_FINISH2 = 2002;
	public static final int SOUNT_ID_FINISH3 = 2003;
	/**
	 * Builds a new array and a new Random on each call; nextInt(3) returns 0, 1 or 2, so the
	 * result is always 2001, 2002 or 2003, each equally likely.
	 */
	public static int getRandomGameFinishMusicId(){
		int[] gameFinishMusicId = new int[3];
		gameFinishMusicId[0] = SOUNT_ID_FINISH1;
		gameFinishMusicId[1] = SOUNT_ID_FINISH2;
		gameFinishMusicId[2] = SOUNT_ID_FINISH3;
		Random random = new Random();
		int musicId = random.nextInt(gameFinishMusicId.length);
		return gameFinishMusicId[musicId];
	}
	
	/**
	 * When true, playSound returns before touching the pool.
	 */
	private boolean isSoundClosed = false;
	//key :  SOUNTID , value SoundPool 中使用的id值
	private SparseArray<Integer> soundMap = new SparseArray<Integer>();
		
	/**
	 * Stays null until init runs, so init must come before playSound and destroy.
	 */
	private SoundPool soundPool;
	
	private static SoundEffectManager instance=null;
	
	/**
	 * Double-checked creation: the outer test skips the lock once the instance exists, and the
	 * inner test under the class lock stops two threads from both constructing one.
	 */
	public static SoundEffectManager getInstance(){
		if(instance==null){
			synchronized (SoundEffectManager.class) {
				if(instance==null)
					instance = new SoundEffectManager();
			}
		}
		return instance;
	}
	
	private SoundEffectManager() {
	}
	
	/**
	 * Releases the pool and drops the shared instance, so the next getInstance builds a fresh
	 * manager with an empty map that needs init again.
	 */
	public void destroy(){
		if(instance!=null){
			soundPool.release();
			instance = null;
		}
	}
	
	public void init(Context context){
		// Allows up to 50 streams at once on the music stream; the third argument is the
		// sample-rate-converter quality.
		soundPool = new SoundPool(50, AudioManager.STREAM_MUSIC, 0);
		// load returns a sample id at once while decoding continues in the background, so a play
		// issued right after init may find the sample not yet ready.
		soundMap.put(SOUNT_ID_COMPLETE_LESSON, soundPool.load(context, R.raw.complete_lesson, 1));
		soundMap.put(SOUNT_ID_RECOGNIZE_RESULT, soundPool.load(context, R.raw.recognize_result, 1));
		soundMap.put(SOUNT_ID_REWARD_COIN, soundPool.load(context, R.raw.reward_coin, 1));
		soundMap.put(SOUNT_ID_TIME_ALARM ,soundPool.load(context, R.raw.time_alarm,1));
		soundMap.put(SOUNT_ID_unlock ,soundPool.load(context, R.raw.unlock,1));
		soundMap.put(SOUNT_ID_watchtvover ,soundPool.load(context, R.raw.watch_story_over,1));
		soundMap.put(SOUNT_ID_GAME_PLACE_OK, soundPool.load(context, R.raw.game_place_ok,1));
		soundMap.put(SOUNT_ID_GAME_PLACE_WRONG, soundPool.load(context, R.raw.game_place_wrong,1));
		soundMap.put(SOUNT_ID_SCREEN_SHOT, soundPool.load(context, R.raw.screen_shot_ok,1));
		soundMap.put(SOUNT_ID_GAME_FINISH,soundPool.load(context, R.raw.game_finish,1));
		soundMap.put(SOUNT_ID_GET_JIGSAW, soundPool.load(context, R.raw.get_jigsaw,1));
		soundMap.put(SOUNT_ID_TURNOVER_ERROR, soundPool.load(context, R.raw.turnover_error,1));
		soundMap.put(SOUNT_ID_SPELLWORD_ERROR, soundPool.load(context, R.raw.spell_word_error,1));
		soundMap.put(SOUNT_ID_SPELLWORD_SUCCESS, soundPool.load(context, R.raw.spell_word_success,1));
		// These three keys are the values getRandomGameFinishMusicId can return.
		soundMap.put(SOUNT_ID_FINISH1,soundPool.load(context, R.raw.game_finish2001,1));
		soundMap.put(SOUNT_ID_FINISH2,soundPool.load(context, R.raw.game_finish2002,1));
		soundMap.put(SOUNT_ID_FINISH3,soundPool.load(context, R.raw.game_finish2003,1));
	}
	
	/**
	 * 播放语音
	 * @param type    {@link SoundEffectManager#SOUNT_ID_COMPLETE_LESSON},{@link SoundEffectManager#SOUNT_ID_RECOGNIZE_RESULT}
	 */
	public void playSound(int type){
		playSound(type, false);
	}
	
	/**
	 * 播放语音
	 * @param type    {@link SoundEffectManager#SOUNT_ID_COMPLETE_LESSON}	,{@link SoundEffectManager#SOUNT_ID_RECOGNIZE_RESULT}
	 * @param isPlayLoop 是否循环播放
	 */
	public void playSound(int type,boolean isPlayLoop){
		if(isSoundClosed) return;
		
		// Types missing from the map, including every type before init, are ignored.
		if(soundMap.get(type)!=null){
			// SoundPool treats the loop value as a repeat count, so 1 replays the clip once and
			// looped playback sounds twice in total; priority is 0.
			int streamId = soundPool.play(soundMap.get(type), 1, 1, 0, isPlayLoop?1:0, 0);
			//失败后重试一次
			if(streamId==0){
				soundPool.play(soundMap.get(type), 1, 1, 0, isPlayLoop?1:0, 0);
			}
		}
	}
	
}
