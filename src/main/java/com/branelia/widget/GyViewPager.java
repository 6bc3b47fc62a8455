/*
 * A ViewPager subclass with no behaviour of its own; both constructors only pass their arguments
 * on.
 */
package com.branelia.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class GyViewPager extends ViewPager {

	public GyViewPager(Context context) {
		super(context);
	}

	public GyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
