/*
 * Shows a horizontal, endlessly wrapping carousel of book covers built from HDSceneInfoModel data,
 * with the adapter creating, binding and handling clicks on the item views. setData posts
 * setDataImpl, which builds the item list, fills a pool of child views and positions the visible
 * items around centerIndex. Drags, flings and Scroller animations all feed moveHorizontal, which
 * shifts item offsetX values and can move centerIndex. dispatchDraw then scales, fades and
 * translates only the items near the center. After a fling or a finger release, adjustPositon
 * animates the center item back to offset 0.
 */
package com.branelia.widget.bookcarouse;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.branelia.network.model.HDSceneInfoModel;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.Md5Utils;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class GyBookCarouselView extends FrameLayout implements
		GestureDetector.OnGestureListener {
	private static final String TAG = "GyBookCarouselView";

	private int showCount = 7;// 显示的数量
	/**
	 * Set in layoutItemView to the measured child width times itemGapRatio, so a 200 px cover
	 * gives 70; it stays 0 until a child has been laid out.
	 */
	private int itemGap;//第一张和第二张的间距
	private float itemGapRatio = 0.35f; // 每个item的间距 约为item宽度的35%
	/**
	 * Scale drops by this much per itemGap of offset: one gap away gives 0.81, two gaps give 0.62.
	 */
	private float itemSizeScale = 0.19f; //缩放大小的比例
	private float itemAlphaScale = 0.34f; //看不见的透明比例

	private int centerIndex;// 中心位置索引
	private int lastScrollX;// 上次滚动时的x

	/**
	 * Each item's index field equals its position here, which setCenterItem relies on.
	 */
	private CopyOnWriteArrayList<CarouselItem> items = new CopyOnWriteArrayList<CarouselItem>();
	protected Scroller scroller;

	private GestureDetector gestureDetector;
	private boolean isAdjusting = false;
	private boolean isFling = false;
	/**
	 * Pool of child views that are not bound to any item; attachView takes from it and detachView
	 * returns to it.
	 */
	private ArrayList<View> itemViews = new ArrayList<View>();
	private BookCarouseAdapter adapter;

	private Handler handler = new Handler();

	public GyBookCarouselView(Context context) {
		super(context);
		init();
	}

	public GyBookCarouselView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GyBookCarouselView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Views go back to the pool before the list is cleared, so children created by earlier calls
	 * are reused. The adapter must be stored first because createItemView calls it.
	 */
	final void setDataImpl(BookCarouseAdapter adapter, ArrayList<HDSceneInfoModel> list, long centerSceneId) {
		this.adapter = adapter;
		for (CarouselItem ci : items) {
			detachView(ci);
		}
		items.clear();
		adapter.reset();

		if (list == null || list.size() == 0)
			return;
		
		// 添加原始数据
		for (int i = 0; i < list.size(); i++) {
			HDSceneInfoModel data = list.get(i);
			CarouselItem ci = new CarouselItem(data);
			ci.itemUrl = data.coverPath;
			ci.cacheKey = Md5Utils.getMd5(ci.itemUrl);
			ci.index = items.size();
			ci.srcDataIndex = ci.index;
			items.add(ci);
		}

		// 补充站位数据
		int tempItems = showCount * 5;
		// The list is doubled until it has at least showCount*5 items, e.g. 3 items grow to 6, 12,
		// 24, then 48. This keeps the wrapped neighbours drawn around the center distinct even for
		// a one-item list.
		while (items.size() < tempItems) {
			int size = items.size();
			for (int i = 0; i < size; i++) {
				CarouselItem ci = new CarouselItem(items.get(i));
				ci.index = items.size();
				items.add(ci);
			}
		}

		while (getChildCount() < showCount) {
			createItemView();
		}
		
		// Falls back to 0 when no sceneId matches; the search stops at the first match, which is
		// an original item because originals come first.
		centerIndex = 0; 
		for (int i = 0; i < items.size(); i++) {
			CarouselItem ci = items.get(i);
			if (ci.data != null && ci.data.sceneId == centerSceneId) {
				centerIndex = i;
				break;
			}
		}

		getItem(centerIndex).offsetX = 0;
		upateItemsByCenterIndex();
		postInvalidate();
	}

	public void setData(final BookCarouseAdapter adapter, final ArrayList<HDSceneInfoModel> list, final long centerSceneId) {
		// The delay comes from the previous adapter, so the first call is still posted, but with
		// no delay.
		int delay = this.adapter == null ? 0 : this.adapter.getRefreshDelay();
		handler.postDelayed(new Runnable() {  
            @Override  
            public void run() {  
            	setDataImpl(adapter, list, centerSceneId);  
            }  
        }, delay); 	
	}

	private void init() {
		GyLog.e(TAG, "init()");
		gestureDetector = new GestureDetector(getContext(), this);
		scroller = new Scroller(getContext());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		GyLog.e(TAG, "onAttachedToWindow():");
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops any pending setData runnable so it cannot run after the view is detached.
		handler.removeCallbacksAndMessages(null);
		GyLog.e(TAG, "onDetachedFromWindow():");
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		GyLog.e(TAG,
				String.format(
						"onSizeChanged(%d, %d, %d, %d)-----------getWidth()=%d, getHeight()=%d",
						w, h, oldw, oldh, getWidth(), getHeight()));
		super.onSizeChanged(w, h, oldw, oldh);
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			layoutItemView(getChildAt(i));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter != null && adapter.interceptTouchEvent(event))
			return true;

		// Snaps on release only when no fling started; after a fling, computeScroll snaps once the
		// Scroller finishes.
		if (event.getAction() == MotionEvent.ACTION_UP && !isFling)
			adjustPositon();
		if (gestureDetector.onTouchEvent(event))
			return true;
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onDown(final MotionEvent e) {
		scroller.forceFinished(true);
		isFling = false;
		isAdjusting = false;

		CarouselItem item = getClickedItem(e);
		GyLog.d(TAG, "gestureDetector onDown() getClickedItem=" + item);
		// Returning false when the touch misses every item makes the detector ignore the rest of
		// that gesture.
		return item != null;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		GyLog.d(TAG, "gestureDetector onShowPress():" + e);
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		GyLog.d(TAG, "gestureDetector onSingleTapUp():" + e);

		CarouselItem item = getClickedItem(e);
		if (item != null) {
			if (getItem(centerIndex) == item) {
				adapter.onClickedItem(item.view, item);
			} else {
				// Not a click: animates the tapped item toward offset 0, and moveHorizontal makes
				// it the center as it passes.
				changeCenterIndex(item);
			}
		}
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		moveHorizontal(0 - distanceX);
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		flingHorizontal(velocityX);
		return true;
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// The Scroller reports an absolute x, so the step is the difference from lastScrollX,
		// which is reset to 0 before every startScroll or fling.
		if (!scroller.isFinished() && scroller.computeScrollOffset()) {
			int x = scroller.getCurrX();
			int subX = x - lastScrollX;
			lastScrollX = x;
			moveHorizontal(subX);
		} else if (isFling) {
			isFling = false;
			adjustPositon();
		} else if (isAdjusting) {
			isAdjusting = false;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (items.size() >= showCount) {
			int w = (showCount + 1) / 2;
			for (int i = w; i >= 1; i--) {
				// Outer pairs are drawn first, and the center last, so nearer items overlap
				// farther ones. With showCount 7 the order is ±4, ±3, ±2, ±1, then the center.
				// Views not drawn here stay children but are not shown, because super.dispatchDraw
				// is not called.
				drawItem(canvas, getItem(centerIndex - i));
				drawItem(canvas, getItem(centerIndex + i));
			}
			drawItem(canvas, getItem(centerIndex));
		}
	}

	/**
	 * 调整位置
	 */
	private void adjustPositon() {
		CarouselItem centerItem = getItem(centerIndex);
		if (centerItem == null) {
			return;
		}
		int x = (int) centerItem.offsetX;

		scroller.forceFinished(true);
		// Offsets of 5 px or less are left as they are rather than animated.
		if (Math.abs(x) > 5) {
			lastScrollX = 0;
			scroller.startScroll(0, 0, 0 - x, 0);
			isAdjusting = true;
			postInvalidate();
		}
	}

	/**
	 * 水平拖动
	 * 
	 * @param disX
	 *            拖动距离（左负右正）
	 */
	private void moveHorizontal(float disX) {
		GyLog.e(TAG, "moveHorizontal():" + disX);

		float offsetX = 0;
		// Each call moves at most one itemGap: with a gap of 70, a disX of 120 becomes 70.
		if (Math.abs(disX) < itemGap) {
			offsetX = disX;
		} else {
			offsetX = disX > 0 ? itemGap : 0 - itemGap;
		}

		int minIndex = centerIndex - 2;
		int maxIndex = centerIndex + 2;
		// Items are shifted until one lands within half a gap of 0, and that item becomes the
		// center. With a gap of 70 and a move of +50, the item at center-2 goes from -140 to -90,
		// then center-1 goes from -70 to -20 and becomes the center. The others are then re-placed
		// from it.
		for (int i = minIndex; i <= maxIndex; i++) {
			CarouselItem temp = getItem(i);
			temp.offsetX += offsetX;

			if (Math.abs(temp.offsetX) < itemGap / 2) {
				centerIndex = i;
				break;
			}
		}

		upateItemsByCenterIndex();
		postInvalidate();
	}

	/**
	 * 修改中心索引
	 */
	private void changeCenterIndex(CarouselItem item) {
		int x = (int) item.offsetX;

		scroller.forceFinished(true);
		if (Math.abs(x) > 5) {
			lastScrollX = 0;
			scroller.startScroll(0, 0, 0 - x, 0);
			isAdjusting = true;
			postInvalidate();
		}
	}

	/**
	 * fling 
	 */
	private void flingHorizontal(float velocityX) {
		velocityX /= 3;

		synchronized (this) {
			lastScrollX = 0;
			scroller.fling(0, 0, (int) velocityX, 0, Integer.MIN_VALUE,
					Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
			isFling = true;
			postInvalidate();
		}
	}

	/**
	 * 改变Item后，更新显示需要重绘的Item
	 */
	private void upateItemsByCenterIndex() {
		for (CarouselItem ci : items) {
			ci.neeRefresh = false;
		}

		// Only the center and (showCount+1)/2 items on each side keep views. They are placed at
		// whole-gap steps from the center offset, so a center at -20 with a gap of 70 puts its
		// neighbours at -90 and 50.
		CarouselItem centerItem = getItem(centerIndex);
		float offsetX = centerItem.offsetX;
		getItem(centerIndex).neeRefresh = true;

		// 个数最好为奇数
		int w = (showCount + 1) / 2;
		for (int i = 1; i <= w; i++) {
			CarouselItem leftItem = getItem(centerIndex - i);
			leftItem.offsetX = offsetX - itemGap * i;
			leftItem.neeRefresh = true;

			CarouselItem rightItem = getItem(centerIndex + i);
			rightItem.offsetX = offsetX + itemGap * i;
			rightItem.neeRefresh = true;
		}

		// 释放View,以节省内存
		for (CarouselItem ci : items) {
			if (!ci.neeRefresh) {
				detachView(ci);
			}
		}
	}

	private void layoutItemView(View view) {
		// Measures with unspecified size in both directions, so the view reports its natural size.
		// Each call overwrites itemGap, so the last child laid out sets the spacing.
		view.measure(0, 0);
		int width = view.getMeasuredWidth();
		int height = view.getMeasuredHeight();
		
		// 计算间距
		itemGap = (int) (width * itemGapRatio);

		int layoutW = getWidth();
		int layoutH = getHeight() - getPaddingTop() - getPaddingBottom();
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (view.getLayoutParams() != null) {
			lp = (LayoutParams) view.getLayoutParams();
		}
		lp.width = width;
		lp.height = height;
		// Margins center every view in the layout; horizontal placement comes only from
		// setTranslationX.
		lp.leftMargin = (layoutW - width) / 2;
		lp.topMargin = (layoutH - height) / 2;

		view.setLayoutParams(lp);
	}

	/**
	 * 根据CarouselItem创建View
	 */
	private void attachView(CarouselItem ci) {
		if (ci.view == null) {
			ci.neeRefresh = true;
			View view = null;
			if (itemViews.size() == 0) {
				// createItemView adds the new view to the pool, which is why it is then taken from
				// index 0.
				view = createItemView();
			}
			view = itemViews.remove(0);
			ci.view = view;
			adapter.bindView(view, ci);
		}
	}

	/**
	 * 根据CarouselItem释放View
	 */
	private void detachView(CarouselItem ci) {
		if (ci.view != null) {
			itemViews.add(ci.view);
			ci.view = null;
		}
	}

	/**
	 * 创建View
	 */
	private View createItemView() {
		GyLog.e(TAG, "createItemView(): before child num=" + getChildCount());

		View v = adapter.createView(getContext());
		addView(v);

		itemViews.add(v);

		layoutItemView(v);
		return v;
	}

	/**
	 * 更新item view
	 */
	private void updateItemView(CarouselItem ci) {
		if (ci.view == null) {
			attachView(ci);
		}

		// 变化过或没有进行其它动画，更新显示
		if (!ci.isAnimation && ci.neeRefresh) {
			if (ci.view != null) {
				float scale = 1.0f
						- Math.abs(itemSizeScale * ci.offsetX / itemGap);

				float alpha = getAlpha(ci);

				ci.view.setScaleX(scale);
				ci.view.setScaleY(scale);
				ci.view.setAlpha(alpha);

				float traX = ci.offsetX;

				// Pulls a shrunken item back toward the center by half the width it lost at each
				// scale step. With width 200 (gap 70 / 0.35) and scale 0.62, the step at sc 0.81
				// moves it 19 px inward.
				for (float sc = scale + itemSizeScale; sc < 1.0f; sc += itemSizeScale) {
					float offsetX = itemGap / itemGapRatio * (1.0f - sc) / 2;
					if (traX > 0) {
						traX -= offsetX;
					} else {
						traX += offsetX;
					}
				}

				ci.view.setTranslationX(traX);
			}
		}
	}

	/**
	 * 得到item的透明度
	 */
	private float getAlpha(CarouselItem ci) {
		float alpha = 0.0f;

		float offsetX = ci.offsetX;
		// Items are fully opaque within two gaps and fade linearly to 0 at three gaps; with a gap
		// of 70, an offset of 175 gives 1 - 35/70 = 0.5.
		if (Math.abs(offsetX) < itemGap * 2) {
			alpha = 1.0f;
		} else {
			alpha = 1.0f
					- (Math.abs(offsetX) - itemGap * 2) /  itemGap;
			if (alpha < 0) {
				alpha = 0.0f;
			}
		}
		
		return alpha;
	}

	private void drawItem(Canvas canvas, CarouselItem ci) {
		updateItemView(ci);

		if (ci.view != null) {
			drawChild(canvas, ci.view, getDrawingTime());
		}
	}

	/**
	 * Wraps any index into range, so with 35 items -1 maps to 34 and 36 maps to 1. Returns null
	 * only for an empty list.
	 */
	private CarouselItem getItem(int index) {
		if (items.size() == 0) {
			return null;
		}

		while (index < 0) {
			index += items.size();
		}

		while (index >= items.size()) {
			index -= items.size();
		}

		return items.get(index);
	}

	public CopyOnWriteArrayList<CarouselItem> getItemsView()
	{
		if(items!=null && items.size()>0)
		{
			return items;
		}
		// Callers get null, not an empty list, when there is no data.
		return null;
	}
	
	/**
	 * 获取中心item
	 */
	public CarouselItem getCenterItem()
	{
		return getItem(centerIndex);
	}

	/**
	 * 根据点击位置得到对应的item
	 */
	private CarouselItem getClickedItem(MotionEvent e) {
		// Only the center and two items on each side are tested, in that order, by their place here.
		for (int i = 0; i <= 2; i++) {
			CarouselItem item = getItem(centerIndex - i);
			if (item != null && item.view != null) {
				Rect rect = new Rect();
				// The hit rect is in this view's coordinates and reflects the scale and
				// translation set in updateItemView.
				item.view.getHitRect(rect);
				if (rect.contains((int)e.getX(), (int)e.getY())) {
					return item;
				}
			}

			item = getItem(centerIndex + i);
			if (item != null && item.view != null) {
				Rect rect = new Rect();
				item.view.getHitRect(rect);
				if (rect.contains((int)e.getX(), (int)e.getY())) {
					return item;
				}
			}
		}
		return null;
	}

	public void setCenterItem(long centerSceneId) {
		for (CarouselItem ci : items) {
			if (ci.data != null && ci.data.sceneId == centerSceneId) {
				// A target that is not among the items placed around the center is jumped to
				// directly. One already on screen is animated to the center instead.
				if (!ci.neeRefresh) {
					scroller.forceFinished(true);
					centerIndex = ci.index;
					ci.offsetX = 0;
					upateItemsByCenterIndex();
					postInvalidate();
					return;
				}
				changeCenterIndex(ci);
				break;
			}
		}
	}

}
