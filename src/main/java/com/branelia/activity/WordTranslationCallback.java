/*
 * Handles a word translation request; onSuccess and onFailed cast the payload and forward it, and
 * both paths hide loading first. A successful response with at least one word entry stores every
 * entry in the local word database, then opens the info dialog for the requested word. Anything
 * else, including a failed request, shows the word-not-found toast.
 */
package com.branelia.activity;

import com.branelia.channelmobileteacher.R;
import com.branelia.db.WordDbManager;
import com.branelia.network.model.WordModel;
import com.branelia.network.response.WordTranslationResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.ToastUtils;

import java.util.Iterator;

class WordTranslationCallback extends HttpCallback {
	final TtsBaseActivity activity;
	final String word;
	
	WordTranslationCallback(TtsBaseActivity activity, String word) {
		this.activity = activity;
		this.word = word;
	}
	
	public void onTranslated(WordTranslationResponse response) {
		this.activity.showLoading(false);
		if (response.isSuccess() && response.wordInfos != null && response.wordInfos.size() > 0) {
			WordDbManager dbManager = new WordDbManager(activity);
			// Closing in finally releases the database even if storing throws; the dialog opens
			// only after every entry is written.
			try {
				for (Iterator<WordModel> iterator = response.wordInfos.iterator(); iterator.hasNext();) {
					WordModel wordModel = iterator.next();
					dbManager.storeWordInfo(wordModel);
				}
			} finally {
				if (dbManager != null) {
					dbManager.closeDB();
				}
			}
			activity.showWordInfoDialog(this.word);
		} else {
			ToastUtils.showToast(activity, activity.getString(R.string.word_not_find));
		}
	}
	
	public void onTranslateError(WordTranslationResponse response, Throwable t) {
		this.activity.showLoading(false);
		ToastUtils.showToast(activity, activity.getString(R.string.word_not_find));
	}

	@Override
	public void onFailed(Object data, Throwable error) {
		onTranslateError((WordTranslationResponse) data, error);
	}

	@Override
	public void onSuccess(Object data) {
		onTranslated((WordTranslationResponse) data);
	}
}
