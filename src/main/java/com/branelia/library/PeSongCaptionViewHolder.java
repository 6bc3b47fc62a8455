/*
 * Caches the row views and the bound caption for one reused row of the song caption list, so
 * getView need not look them up again.
 */
package com.branelia.library;

import android.view.View;
import android.widget.TextView;

import com.branelia.network.model.MooerCaptionModel;

class PeSongCaptionViewHolder {
    View topSpace;
    View captionLayout;
    TextView englishTitle;
    TextView chineseTitle;
    MooerCaptionModel caption;
    final PeSongPlayActivity activity;

    PeSongCaptionViewHolder(PeSongPlayActivity activity) {
        this.activity = activity;
    }
}
