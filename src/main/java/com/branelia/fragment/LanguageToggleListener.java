/*
 * Toggles whether caption rows show their second title. It saves the choice under the
 * "language_ch" preference key and swaps the mode button's icon.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class LanguageToggleListener implements View.OnClickListener {
	final MooreSongCaptionsFragment fragment;

	LanguageToggleListener(MooreSongCaptionsFragment _outer) {
		this.fragment = _outer;
	}

	@Override
	public void onClick(View view) {
		fragment.chineseEnabled = !fragment.chineseEnabled;
		SharedPreferencesUtils.putBoolean("language_ch", fragment.chineseEnabled);
		fragment.captionModeButton.setImageResource(fragment.chineseEnabled ? R.drawable.mooer_song_lyrn_en
				: R.drawable.mooer_song_lyrn_enzh);
		// Redraws the rows so CaptionListAdapter reads chineseEnabled again for each one.
		fragment.captionAdapter.notifyDataSetChanged();
	}
}
