package com.branelia.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sideways story list of the library sections.
 */
public class LibraryHorizontalListView extends HorizontalListView {

	public LibraryHorizontalListView(Context context) {
		super(context);
	}

	public LibraryHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
