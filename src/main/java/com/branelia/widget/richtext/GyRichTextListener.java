package com.branelia.widget.richtext;

import android.view.View;

/**
 * Told which piece of a GyRichText was tapped.
 */
public interface GyRichTextListener {
	void onClick(View view, String text);
}
