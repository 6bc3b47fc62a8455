/*
 * Adapts HDCaptionTextView word taps to the adapter's callback: it forwards the tapped text to
 * onWordClick and drops it when no callback is set.
 */
package com.branelia.adapter;

import com.branelia.widget.HDCaptionTextView;

class CaptionTextClickAdapter implements HDCaptionTextView.CaptionTextClicker {

    final CaptionAdapter adapter;

    CaptionTextClickAdapter(CaptionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTextClicker(String text) {
        if (null != adapter.callback) {
            adapter.callback.onWordClick(text);
        }
    }
}
