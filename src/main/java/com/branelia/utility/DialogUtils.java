package com.branelia.utility;

import android.content.Context;
import android.view.View;

/**
 * The prompts under the name the scene list uses.
 */
public class DialogUtils extends AlertDialogHelper {

	public static void showBuyPrompt(Context context, View.OnClickListener buyListener) {
		showBuyDialog(context, buyListener);
	}
}
