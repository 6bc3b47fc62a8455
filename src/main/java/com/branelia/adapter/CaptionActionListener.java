/*
 * Host callback that the caption adapter and its click helpers invoke for listen, stop, timeout
 * and word-tap events, and query for the speaking row.
 */
package com.branelia.adapter;

import android.widget.ImageView;

import com.branelia.network.model.HDCaptionModel;

public interface CaptionActionListener {
    void startListening(HDCaptionModel model, ImageView iv);

    void stopListening(HDCaptionModel model, ImageView iv);

    void onRecordTimeout();

    void onWordClick(String text);

    int getSpeakingPosition();
}
