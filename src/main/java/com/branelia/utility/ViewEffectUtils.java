/*
 * Starts activities and then sets their transition animation, and gives views a pressed look.
 * Images or backgrounds are tinted with a translucent black filter, and text views get colour
 * lists with a darker pressed state. applyPressedEffect and clearPressedEffect only forward to the
 * gray filter pair, so a tint applied one way is removed the other.
 */
package com.branelia.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Screen transitions and the pressed look of views that have no pressed state of their own.
 */
public class ViewEffectUtils {
	/**
	 * Black at alpha 0x55 (85 of 255), drawn with SRC_ATOP so only pixels already drawn are
	 * darkened.
	 */
	private static final int PRESSED_GRAY = 0x55000000;

	public static void startActivityWithAnimation(Context context, Intent intent, Direction direction) {
		context.startActivity(intent);
		// overridePendingTransition only affects the start just made, so it must come right after
		// the start call.
		applyTransition(context, direction);
	}

	public static void startActivityWithAnimation(Activity activity, Intent intent, int requestCode, Direction direction) {
		activity.startActivityForResult(intent, requestCode);
		applyTransition(activity, direction);
	}

	private static void applyTransition(Context context, Direction direction) {
		// A context that is not an activity cannot override transitions, so nothing is changed for
		// it.
		if (context instanceof Activity) {
			// HORIZONTAL slides in from the left; any other direction, including null, turns the
			// animation off with 0, 0.
			if (direction == Direction.HORIZONTAL) {
				((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			} else {
				((Activity) context).overridePendingTransition(0, 0);
			}
		}
	}

	/**
	 * Gives the view the gray pressed look while it is touched.
	 */
	public static void setTouchEffect(View view) {
		view.setOnTouchListener(new TouchEffectListener(view));
	}

	public static void setIgnoreTouchEffect(View view) {
		// Replaces any tag the view already had.
		view.setTag("ignore_touch_effect");
	}

	public static Drawable getImageDrawable(View view) {
		// Null for any view that is not an ImageView.
		return view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
	}

	public static void applyGrayFilter(View view) {
		// An ImageView is tinted through its image. Other views are tinted only if they have a
		// background; otherwise nothing happens.
		if (view instanceof ImageView) {
			((ImageView) view).setColorFilter(PRESSED_GRAY, PorterDuff.Mode.SRC_ATOP);
		} else if (view.getBackground() != null) {
			view.getBackground().setColorFilter(PRESSED_GRAY, PorterDuff.Mode.SRC_ATOP);
		}
	}

	public static void clearGrayFilter(View view) {
		if (view instanceof ImageView) {
			((ImageView) view).clearColorFilter();
		} else if (view.getBackground() != null) {
			view.getBackground().clearColorFilter();
		}
	}

	public static void applyPressedEffect(View view) {
		applyGrayFilter(view);
	}

	public static void clearPressedEffect(View view) {
		clearGrayFilter(view);
	}

	/**
	 * The text turns darker while pressed.
	 */
	public static void darkenTextColor(TextView view) {
		int color = view.getTextColors().getDefaultColor();
		// Each colour channel is scaled to two thirds and alpha is kept: 0xFF9966CC becomes
		// 0xFF664488.
		int dark = Color.argb(Color.alpha(color), Color.red(color) * 2 / 3, Color.green(color) * 2 / 3, Color.blue(color) * 2 / 3);
		// Only the default colour is read, so other states of the old list are dropped. The
		// pressed set is listed first because the first matching set wins, and the empty set
		// matches every other state.
		view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{dark, color}));
	}

	/**
	 * Darkens the pressed text of every text view inside the group; depth is the group's level.
	 */
	public static void setChildrenTouchEffect(ViewGroup group, int depth) {
		// Text views are darkened and nested groups are walked with depth one higher; other views
		// are left as they are.
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof TextView) {
				darkenTextColor((TextView) child);
			} else if (child instanceof ViewGroup) {
				setChildrenTouchEffect((ViewGroup) child, depth + 1);
			}
		}
	}

	/**
	 * Passes the group's pressed state on to its children, so their own selectors show it.
	 */
	public static void setChildClickable(ViewGroup group, boolean pressed) {
		for (int i = 0; i < group.getChildCount(); i++) {
			// Only direct children are set; deeper descendants are not touched here.
			group.getChildAt(i).setPressed(pressed);
		}
	}
}
