package com.branelia.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.branelia.channelmobileteacher.R;
import com.branelia.manager.GrammarCacheManager;
import com.branelia.manager.WordMp3CacheManager;
import com.branelia.network.api.WelcomeApi;
import com.branelia.network.model.HDGrammarModel;
import com.branelia.network.model.HDQuestionModel;
import com.branelia.network.response.HDQuestionListResponse;
import com.cyrerex.lib.utils.HttpUtils;
import com.cyrerex.lib.utils.ImageProxy;

import java.io.File;
import java.util.ArrayList;

/**
 * Loads the frog game off the UI thread: the reward table and the questions, whose word audio,
 * grammar files and pictures it caches. Fills the static questionList, then starts the intro.
 */
class FrogQuestionTask extends AsyncTask<Void, Void, Void> {
	final HDFrogEventFragment fragment;

	FrogQuestionTask(HDFrogEventFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		HDFrogEventFragment.loadWelcomeData();
		HDFrogEventFragment.questionList.clear();
		HDQuestionListResponse response = WelcomeApi.getTiaowaWords();
		if (response != null && response.isSuccess() && response.getQuestions() != null) {
			for (HDQuestionModel question : response.getQuestions()) {
				WordMp3CacheManager.getInstance().cacheWordMp3(question.english);
				// A word is recognised by its own grammar, a sentence by one grammar per answer.
				boolean ready = true;
				if (question.answers == null) {
					ready = cacheGrammar(question.grammar);
				} else {
					for (HDQuestionModel answer : question.answers) {
						ready &= cacheGrammar(answer.grammar);
					}
				}
				if (ready) {
					if (question.picture != null) {
						ImageProxy.loadImage(question.picture.filePath, null);
					}
					HDFrogEventFragment.questionList.add(question);
				}
			}
		}
		return null;
	}

	/**
	 * Downloads the grammar file when it is missing or its size differs; false when it has no
	 * path.
	 */
	private boolean cacheGrammar(HDGrammarModel grammar) {
		if (grammar == null || TextUtils.isEmpty(grammar.filePath)) {
			return false;
		}
		if (TextUtils.isEmpty(grammar.fileName)) {
			grammar.fileName = grammar.filePath.substring(grammar.filePath.lastIndexOf("/") + 1);
		}
		File file = new File(GrammarCacheManager.getInstance().getGrammarFilePath(grammar.filePath));
		if (!file.exists() || file.length() != grammar.fileSize) {
			HttpUtils.getInstance().downloadFile(grammar.filePath, file.getPath(), null, null);
		}
		return true;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (!fragment.isFragmentActive()) {
			return;
		}
		if (HDFrogEventFragment.questionList.size() > 0) {
			fragment.startQuestionIntro();
		} else {
			fragment.showToast(R.string.notify_no_card);
		}
	}
}
