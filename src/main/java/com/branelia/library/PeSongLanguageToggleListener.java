/*
 * Toggles the caption language between English only and English plus Chinese. It saves the choice
 * under the "language_ch" preference, swaps the button icon, and redraws the caption list so each
 * row re-reads chineseLanguage.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class PeSongLanguageToggleListener implements View.OnClickListener {
    final PeSongPlayActivity activity;

    PeSongLanguageToggleListener(PeSongPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chineseLanguage = !activity.chineseLanguage;
        SharedPreferencesUtils.putBoolean("language_ch", activity.chineseLanguage);
        activity.captionModeButton.setImageResource(activity.chineseLanguage ? R.drawable.mooer_song_lyrn_en : R.drawable.mooer_song_lyrn_enzh);
        activity.captionAdapter.notifyDataSetChanged();
    }
}
