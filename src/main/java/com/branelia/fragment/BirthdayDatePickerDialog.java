/*
 * A DatePickerDialog that also holds its ChildrenInfoFragment; the picked date goes to the
 * listener given to the constructor.
 */
package com.branelia.fragment;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The child's birthday picker.
 */
class BirthdayDatePickerDialog extends DatePickerDialog {
	final ChildrenInfoFragment fragment;

	BirthdayDatePickerDialog(ChildrenInfoFragment fragment, Context context, OnDateSetListener listener, int year, int month, int day) {
		super(context, listener, year, month, day);
		this.fragment = fragment;
	}
}
