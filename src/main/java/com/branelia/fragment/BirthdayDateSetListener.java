/*
 * Turns the date picked in the birthday picker into the fragment's displayed birthday text.
 */
package com.branelia.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.branelia.utility.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
	final PersonalInfoFragment fragment;

	BirthdayDateSetListener(PersonalInfoFragment _outer) {
		this.fragment = _outer;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Builds a yyyyMMdd string first, which DateUtils.formatDate then converts for display.
		// Only the label changes; nothing else is stored here.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, year);
		// monthOfYear is zero-based like Calendar.MONTH, so 0 maps straight to January without any
		// adjustment.
		c.set(Calendar.MONTH, monthOfYear);
		c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

		String _birthday = formatter.format(c.getTime());
		fragment.birthdayText.setText(DateUtils.formatDate(_birthday));
	}
}
