/*
 * Date picker callback that writes the chosen date into the children-info fragment's birthday
 * text.
 */
package com.branelia.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * Shows the picked date as yyyy/MM/dd; monthOfYear counts from 0.
 */
class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final ChildrenInfoFragment fragment;

	DateSetListener(ChildrenInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Locale.US keeps the digits ASCII; for example, year 2015, month 0 and day 5 give
		// "2015/01/05".
		fragment.birthdayText.setText(String.format(Locale.US, "%04d/%02d/%02d", year, monthOfYear + 1, dayOfMonth));
	}
}
