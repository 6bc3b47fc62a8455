/*
 * Reloads the day record when a RecordObserver notification carries true; the parameter must be a
 * Boolean, because null or any other type throws.
 */
package com.branelia.fragment;

import com.branelia.event.RecordObserver;

class RecordObserverImpl implements RecordObserver {
	final ReadRecordFragment fragment;

	RecordObserverImpl(ReadRecordFragment fragment) {
		this.fragment = fragment;
	}

	public void onRecordChanged(Boolean changed) {
		if (changed) {
			fragment.loadDayRecord();
		}
	}

	@Override
	public void notify(Object param) {
		onRecordChanged((Boolean) param);
	}
}
