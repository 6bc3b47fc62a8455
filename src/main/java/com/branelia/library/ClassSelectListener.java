/*
 * Posts the integer n from a selection string of the form "x,n" to the EventBus under EventType.
 * Null or empty values, and strings that do not split into exactly two parts, are ignored; if the
 * second part is not a number, Integer.parseInt throws.
 */
package com.branelia.library;

import android.text.TextUtils;

import com.branelia.event.EventBus;
import com.branelia.event.EventType;
import com.branelia.event.SongSelectionCallback;

class ClassSelectListener implements SongSelectionCallback {
	final NewMainActivity activity;
	ClassSelectListener(NewMainActivity activity){
		this.activity = activity;
	}
	public void handleClassSelection(String value) {
		if (!TextUtils.isEmpty(value)) {
			String[] arr = value.split(",");
			if (arr.length == 2) {
				EventBus.post(EventType.class, Integer.parseInt(arr[1]));
			}
		}
	}
	public void notify(Object response) {
		handleClassSelection((String) response);
	}
}
