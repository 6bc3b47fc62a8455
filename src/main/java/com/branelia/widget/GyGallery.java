package com.branelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The sideways strip of caption cards on the speak screen; the selected card is the line being
 * read.
 */
public class GyGallery extends Gallery {

	public GyGallery(Context context) {
		super(context);
	}

	public GyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
