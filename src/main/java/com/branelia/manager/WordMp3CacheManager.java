/*
 * Downloads text-to-speech audio for English words and phrases ahead of use. Each overload for a
 * lesson, caption, scene or jigsaw game pulls strings out of its model and passes them to
 * cacheWordMp3(String). That method builds the speech URL from AppConfig.wordTtsUrl and queues a
 * download into the word MP3 directory through DownloadFileManager, but only when no file for that
 * URL is there yet. getLocalPath returns the resolved path for its argument when that file exists,
 * else null.
 */
package com.branelia.manager;

import android.os.SystemClock;
import android.text.TextUtils;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.cache.CacheResolver;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.JigsawGameModel;
import com.branelia.network.model.ThinkCardModel;
import com.branelia.network.model.ThinkLinkModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network.response.JigsawGameResponse;
import com.branelia.utility.EnglishWordChecker;
import com.branelia.utility.FileUtils;
import com.cyrerex.lib.utils.GyLog;

/**
 * 单词音频缓存管理类
 * 
 */
public class WordMp3CacheManager extends BaseFileCacheManager{
	private static WordMp3CacheManager instance = new WordMp3CacheManager();
	/**
	 * Jigsaw models whose type equals this value have their title cached.
	 */
	private static final int VoiceType = 1;
	public static WordMp3CacheManager getInstance() {
		return instance;
	}
	private WordMp3CacheManager() {
		
	}
	
	/**
	 * Example: "good morning\n" becomes "good%20morning"; only spaces and newlines change, and
	 * null or empty input comes back as is.
	 */
	private static String formatWords(String words){
		if(!TextUtils.isEmpty(words)){
			words = words.replaceAll(" ", "%20");
			words = words.replaceAll("\n", "");
		}
		return words;
	}
	
	public String getLocalPath(String words){
		String localPath = CacheResolver.resolvePath(AppEnvironment.getWordMp3Dir(), words);
		if(!FileUtils.fileExists(localPath)){
			return null;
		}
		return localPath;
	}
	
	public String getUrl(String words){
		String url = AppConfig.wordTtsUrl;
		// Every "*" in the configured template is replaced by the formatted words.
		return url.replace("*", formatWords(words));
	}
	
	public void cacheWordMp3(HDLessonInfoModel hdLessonInfoModel){
		// The start time is used only for the elapsed-time log.
		long time = SystemClock.uptimeMillis();
		GyLog.d("WordMp3CacheManager cacheWordMp3 lessonInfoModel start...");
		if(hdLessonInfoModel != null && hdLessonInfoModel.hdCaptionModels != null){
			for(HDCaptionModel hdCaptionModel : hdLessonInfoModel.hdCaptionModels){
				// Splitting on single spaces leaves punctuation attached, so "Hello, world" yields
				// "Hello," and "world"; EnglishWordChecker decides which tokens are cached.
				String[] words = hdCaptionModel.getContent().split(" ");
				for(String word : words){
					if(EnglishWordChecker.isEnglishWord(word)){
						cacheWordMp3(word);
					}
				}
			}
		}
		GyLog.d("WordMp3CacheManager cacheWordMp3 lessonInfoModel end! use time:" + (SystemClock.uptimeMillis() - time));
	}
	
	public void cacheWordMp3(HDCaptionModel hdCaptionModel){
		long time = SystemClock.uptimeMillis();
		GyLog.d("WordMp3CacheManager cacheWordMp3 captionModel start...");
		if(hdCaptionModel != null){
			// Same split and filter as the lesson overload, applied to one caption.
			String[] words = hdCaptionModel.getContent().split(" ");
			for(String word : words){
				if(EnglishWordChecker.isEnglishWord(word)){
					cacheWordMp3(word);
				}
			}
		}
		GyLog.d("WordMp3CacheManager cacheWordMp3 captionModel end! use time:" + (SystemClock.uptimeMillis() - time));
	}
	
	public void cacheWordMp3(HDSceneInfoResponse hdSceneInfoResponse){
		long time = SystemClock.uptimeMillis();
		GyLog.d("WordMp3CacheManager cacheWordMp3 sceneInfoResponse start...");
		if(hdSceneInfoResponse != null && hdSceneInfoResponse.hdCaptionModels != null){
			for(HDCaptionModel hdCaptionModel : hdSceneInfoResponse.hdCaptionModels){
				String [] words = hdCaptionModel.getContent().split(" ");
				for(String word : words){
					if(EnglishWordChecker.isEnglishWord(word)){
						cacheWordMp3(word);
					}
				}
			}
		}
		GyLog.d("WordMp3CacheManager cacheWordMp3 sceneInfoResponse end! use time:" + (SystemClock.uptimeMillis() - time));
	}

	/**
	 * Unlike the caption overloads, these strings are neither split nor checked by
	 * EnglishWordChecker, so a whole phrase becomes one URL.
	 */
	public void cacheWordMp3(JigsawGameResponse jigsawGameResponse){
		long time = SystemClock.uptimeMillis();
		GyLog.d("WordMp3CacheManager cacheWordMp3 sceneInfoResponse start...");
		if(jigsawGameResponse != null){
			if(jigsawGameResponse.thinkLinkList != null){
				for(ThinkLinkModel thinkLinkModel : jigsawGameResponse.thinkLinkList){
					cacheWordMp3(thinkLinkModel.englishStr);
					for(ThinkCardModel thinkCardModel : thinkLinkModel.cardList){
						cacheWordMp3(thinkCardModel.title);
					}
				}
			}
			if(jigsawGameResponse.jigsawGameModels != null){
				for(JigsawGameModel jigsawGameModel : jigsawGameResponse.jigsawGameModels){
					if(jigsawGameModel.type == VoiceType){
						cacheWordMp3(jigsawGameModel.title);
					}
				}
			}
		}
		GyLog.d("WordMp3CacheManager cacheWordMp3 sceneInfoResponse end! use time:" + (SystemClock.uptimeMillis() - time));
	}
	
	public void cacheWordMp3(String word){
		if(!TextUtils.isEmpty(word)){
			String url = getUrl(word);
			// The file is keyed by the full URL, so the same word always resolves to the same
			// path.
			String localPath = CacheResolver.resolvePath(AppEnvironment.getWordMp3Dir(), url);
			if(!FileUtils.fileExists(localPath)){
				DownloadFileManager.getInstance().addTask(AppEnvironment.getWordMp3Dir(), url);
			}
		}
	}
	
    @Override
    public int clear(){
    	// Returns 0 and leaves the word MP3 directory untouched.
    	return 0;
    }
	
}
