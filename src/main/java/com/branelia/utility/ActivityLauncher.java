/*
 * Starts an activity through ViewEffectUtils, always with Direction.NONE as the animation
 * direction.
 */
package com.branelia.utility;

import android.content.Context;
import android.content.Intent;

public class ActivityLauncher {

	public static void launch(Context context, Intent intent, TransitionType type) {
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.NONE);
	}
}
