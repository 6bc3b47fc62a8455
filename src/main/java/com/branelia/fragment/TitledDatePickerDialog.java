/*
 * A date picker dialog for the personal-info fragment whose title follows the currently selected
 * date, formatted with the time_format string pattern.
 */
package com.branelia.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.branelia.channelmobileteacher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class TitledDatePickerDialog extends DatePickerDialog {
	final PersonalInfoFragment fragment;

	TitledDatePickerDialog(PersonalInfoFragment _outer, Context context, OnDateSetListener onDateSetListener, int year, int month, int day) {
		super(context, onDateSetListener, year, month, day);
		this.fragment = _outer;
	}

	@Override
	public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
		// The super call runs first, so the dialog's own date handling still happens before the
		// title is replaced.
		super.onDateChanged(datePicker, year, month, day);

		SimpleDateFormat formatter = new SimpleDateFormat(fragment.getActivity().getString(R.string.time_format));
		Calendar date = Calendar.getInstance();
		date.set(Calendar.YEAR, year);
		// month is zero-based like Calendar.MONTH, so month 0 formats as January. The time of day
		// comes from the current clock.
		date.set(Calendar.MONTH, month);
		date.set(Calendar.DAY_OF_MONTH, day);
		setTitle(formatter.format(date.getTime()));
	}
}
