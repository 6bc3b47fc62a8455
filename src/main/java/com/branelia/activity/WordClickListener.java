/*
 * Click listener that reads its TextView's text at click time, not at construction, and passes it
 * to the TTS activity's speak method.
 */
package com.branelia.activity;

import android.view.View;
import android.widget.TextView;

class WordClickListener implements View.OnClickListener {
	final TtsBaseActivity activity;
	final TextView textView;
	
	WordClickListener(TtsBaseActivity activity, TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}
	
	@Override
	public void onClick(View v) {
		String text = this.textView.getText().toString();
		this.activity.speak(text);
	}
}
