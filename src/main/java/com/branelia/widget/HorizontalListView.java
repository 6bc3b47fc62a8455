package com.branelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A list that scrolls sideways; items are clicked through the usual item click listener.
 */
public class HorizontalListView extends Gallery {

	public HorizontalListView(Context context) {
		super(context);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
