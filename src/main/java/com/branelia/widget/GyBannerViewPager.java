/*
 * Once startScroll is called, a runnable turns to the next page every four seconds and reposts
 * itself until the view is detached. After the pages are drawn, one dot is drawn per advert,
 * counted by GoodListAdvertAdapter. The dot colours default to 0, which is transparent, until
 * their setters are called.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.branelia.library.GoodListAdvertAdapter;

/**
 * Advert banner: turns to the next page every few seconds once started, and draws one dot per
 * advert along its bottom, the current one in the selected colour.
 */
public class GyBannerViewPager extends ViewPager {

	/**
	 * Milliseconds between page turns.
	 */
	private static final long SCROLL_INTERVAL = 4000;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int normalColor;
	private int selectColor;
	private int dotDiameter = 10;
	private int dotGap = 10;

	private final Runnable scrollRunnable = new Runnable() {
		@Override
		public void run() {
			// With fewer than two pages nothing moves, but the runnable keeps rescheduling itself.
			if (getAdapter() != null && getAdapter().getCount() > 1) {
				setCurrentItem(getCurrentItem() + 1, true);
			}
			postDelayed(this, SCROLL_INTERVAL);
		}
	};

	public GyBannerViewPager(Context context) {
		super(context);
	}

	public GyBannerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNormalColor(int color) {
		normalColor = color;
	}

	public void setSelectColor(int color) {
		selectColor = color;
	}

	public void setDotDiameter(int diameter) {
		dotDiameter = diameter;
	}

	public void setDotGap(int gap) {
		dotGap = gap;
	}

	public void startScroll() {
		// Removing the old runnable first stops repeated calls from stacking runnables and
		// speeding up the turns.
		removeCallbacks(scrollRunnable);
		postDelayed(scrollRunnable, SCROLL_INTERVAL);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the loop once the view leaves its window; after it is attached again, startScroll
		// must be called again.
		removeCallbacks(scrollRunnable);
		super.onDetachedFromWindow();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (!(getAdapter() instanceof GoodListAdvertAdapter)) {
			return;
		}
		int count = ((GoodListAdvertAdapter) getAdapter()).getAdvertCount();
		if (count <= 1) {
			return;
		}
		// The dots stay in place while the pages scroll under them.
		float radius = dotDiameter / 2f;
		// Centres the row of dots: with 3 dots, diameter 10, gap 10 and width 300, the row is 50
		// wide, it starts at 125, and the first centre is at 130.
		float x = getScrollX() + (getWidth() - count * dotDiameter - (count - 1) * dotGap) / 2f + radius;
		// The dot centres sit one and a half diameters above the bottom, 15 px for a diameter of
		// 10.
		float y = getHeight() - dotDiameter - radius;
		for (int i = 0; i < count; i++) {
			// Modulo maps pages beyond the advert count back onto the dots: item 7 with 3 adverts
			// lights dot 1.
			paint.setColor(i == getCurrentItem() % count ? selectColor : normalColor);
			canvas.drawCircle(x, y, radius, paint);
			x += dotDiameter + dotGap;
		}
	}
}
