package com.branelia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.WordModel;
import com.branelia.utility.EnglishWordChecker;
import com.cyrerex.lib.http.GsonHelper;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The local word dictionary: translations fetched once are kept here, keyed by the word
 * (case ignored).
 */
public class WordDbManager {
	private final SQLiteDatabase db;

	public WordDbManager(Context context) {
		db = context.openOrCreateDatabase("word.db", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS word (word_key TEXT PRIMARY KEY COLLATE NOCASE, json TEXT)");
	}

	public void storeWordInfo(WordModel word) {
		if (word == null || word.key == null) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("word_key", word.key);
		values.put("json", GsonHelper.getGson().toJson(word));
		db.insertWithOnConflict("word", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * The stored word, or null when it is not known yet. A caption token is looked up by its
	 * letters alone, as getNewWords splits captions ("pig," as "pig").
	 */
	public WordModel getWordInfo(String word) {
		String key = word.replaceAll("[^a-zA-Z'-]+", "");
		Cursor cursor = db.query("word", new String[]{"json"}, "word_key = ?", new String[]{key}, null, null, null);
		try {
			return cursor.moveToFirst() ? GsonHelper.getGson().fromJson(cursor.getString(0), WordModel.class) : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * The English words of the captions that are not stored yet, joined by ",", or "" when none.
	 */
	public String getNewWords(List<HDCaptionModel> captions) {
		Set<String> words = new LinkedHashSet<String>();
		if (captions != null) {
			for (HDCaptionModel caption : captions) {
				String content = caption == null ? null : caption.getContent();
				if (content == null) {
					continue;
				}
				for (String word : content.split("[^a-zA-Z'-]+")) {
					if (EnglishWordChecker.isEnglishWord(word) && !containsIgnoreCase(words, word)
							&& getWordInfo(word) == null) {
						words.add(word);
					}
				}
			}
		}
		StringBuilder terms = new StringBuilder();
		for (String word : words) {
			if (terms.length() > 0) {
				terms.append(',');
			}
			terms.append(word);
		}
		return terms.toString();
	}

	private static boolean containsIgnoreCase(Set<String> words, String word) {
		for (String w : words) {
			if (w.equalsIgnoreCase(word)) {
				return true;
			}
		}
		return false;
	}

	public boolean hasNewWords(HDLessonInfoModel lesson) {
		return getNewWords(lesson.hdCaptionModels).length() > 0;
	}

	public void closeDB() {
		db.close();
	}
}
