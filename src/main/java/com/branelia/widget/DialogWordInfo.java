/*
 * Dialog listing word entries in a scroll view, each showing its key, volume and ch fields, with
 * pronunciation handled by the host activity. The context must be a TtsBaseActivity, because the
 * constructor casts it and the item holders call its speak, caching and click-binding helpers. A
 * single word is spoken as soon as it is set. A list is de-duplicated by key before its item views
 * are appended.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.branelia.activity.TtsBaseActivity;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.WordModel;
import com.cyrerex.lib.utils.DisplayUtil;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class DialogWordInfo extends Dialog {

	@ResId(R.id.words_layout)
	private LinearLayout wordsLayout;
	@ResId(R.id.words_scrollview)
	private ScrollView wordScrollview;
	@ResId(R.id.dialog_close_btn)
	private ImageView closeBtn;
    @ResId(R.id.word_sound)
    ImageView wordSound;

	TtsBaseActivity activity;
	public DialogWordInfo(Context context) {
		super(context, R.style.Transparent_Background_Dialog);
		activity = (TtsBaseActivity)context;
		init();
	}

	private void initView() {
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	protected void init() {
		View view = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_word_info, null);
		setContentView(view);

		Injector.inject(this, view);
		initView();
	}

	public void setWordInfo(final WordModel keyModel) {
		if (keyModel != null) {
			// Builds the item view through the list overload, then speaks the key; a null model
			// does nothing.
			ArrayList<WordModel> listModels = new ArrayList<>();
			listModels.add(keyModel);
			setWordInfo(listModels);
            activity.speak(keyModel.key);

		}
	}

	public void setWordInfo(ArrayList<WordModel> keyModels) {
		if (keyModels != null) {
			// drop words whose key is already in the list
			ArrayList<WordModel> newModels = new ArrayList<>();
			for (WordModel keyModel : keyModels) {
				boolean isExisted = false;
				for (WordModel model : newModels) {
					if (model.key.equals(keyModel.key)) {
						isExisted = true;
						break;
					}
				}

				if (!isExisted) {
					newModels.add(keyModel);
				}
			}
			// Two or more distinct words fix the scroll view at 300 dp; a single word keeps the
			// layout's height.
			if (newModels.size() > 1) {
				LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) wordScrollview
						.getLayoutParams();
				if (params != null) {
					params.height = DisplayUtil.dip2px(getContext(), 300);
				}
			}
			for (WordModel model : newModels) {
				View itemView = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_word_info_item, null);
				// Items are appended to whatever wordsLayout already holds, so each call adds rows
				// instead of replacing them.
				wordsLayout.addView(itemView);
				WordItemHolder holder = new WordItemHolder();
				holder.initWithView(itemView);
				holder.bindData(model);
			}
		}
	}

	class WordItemHolder {
		@ResId(R.id.word_key)
		private TextView wordKey;
		@ResId(R.id.word_volume)
		private TextView wordVolume;
		@ResId(R.id.word_ch)
		private TextView wordCh;
		@ResId(R.id.word_info)
		private TextView wordInfo;

		/**
		 * Must run after initWithView has injected the fields. Audio for the key is cached before
		 * the texts are filled, and the info view is always hidden.
		 */
		void bindData(WordModel keyModel) {
            activity.cacheWordMp3(keyModel.key);
			wordKey.setText(keyModel.key);
			wordVolume.setText(keyModel.volume);
			wordCh.setText(keyModel.ch);
			wordInfo.setVisibility(View.GONE);
		}

		void initWithView(View view) {
			// Injection comes first so that wordKey exists. The speak binding pairs the dialog's
			// wordSound with this item's key view.
			Injector.inject(this, view);
            activity.bindSpeakOnClick(wordSound,wordKey);
		}
	}
}
