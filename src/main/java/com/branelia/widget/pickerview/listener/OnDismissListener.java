package com.branelia.widget.pickerview.listener;

/**
 * Told when a picker closes; o is the picker.
 */
public interface OnDismissListener {
	void onDismiss(Object o);
}
