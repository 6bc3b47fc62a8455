/*
 * Wraps a dialog with two single-choice lists. Tapping a row in the first list refills the second
 * from the matching inner list of options2 and checks that list's first row. Submit passes both
 * checked positions to the select listener only when both lists have a row checked, and closes the
 * dialog either way. Every dismissal, from either button or otherwise, reaches the dismiss
 * listener with this picker.
 */
package com.branelia.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.branelia.channelmobileteacher.R;
import com.branelia.widget.pickerview.listener.OnDismissListener;

import java.util.ArrayList;

/**
 * Picker of linked options: a first column and, for the option chosen there, a second one.
 * The submit button hands the chosen positions to the select listener and closes the picker.
 */
public class OptionsPickerView {

	public interface OnOptionsSelectListener {
		/**
		 * options3 is always 0 here.
		 */
		void onOptionsSelect(int options1, int option2, int options3);
	}

	private final Dialog dialog;
	private final ListView options1View;
	private final ListView options2View;
	private ArrayList<?> options1Items;
	private ArrayList<? extends ArrayList<?>> options2Items;
	private OnOptionsSelectListener optionsSelectListener;
	private OnDismissListener dismissListener;

	public OptionsPickerView(Context context) {
		dialog = new Dialog(context);
		dialog.setContentView(R.layout.pickerview_options);
		options1View = (ListView) dialog.findViewById(R.id.options1);
		options2View = (ListView) dialog.findViewById(R.id.options2);
		options1View.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showOptions(position, 0);
			}
		});
		dialog.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getCheckedItemPosition gives -1 when nothing is checked, which the check below
				// filters out, for example when the chosen first option has no second options.
				int option1 = options1View.getCheckedItemPosition();
				int option2 = options2View.getCheckedItemPosition();
				if (optionsSelectListener != null && option1 >= 0 && option2 >= 0) {
					optionsSelectListener.onOptionsSelect(option1, option2, 0);
				}
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(android.content.DialogInterface d) {
				if (dismissListener != null) {
					dismissListener.onDismiss(OptionsPickerView.this);
				}
			}
		});
	}

	/**
	 * options2.get(i) holds the second column for options1.get(i). A third column is not shown.
	 */
	public void setPicker(ArrayList<?> options1, ArrayList<? extends ArrayList<?>> options2,
			ArrayList<?> options3, boolean linkage) {
		// options3 and linkage are not used, and the columns are always linked. The first column
		// shows each item's toString.
		options1Items = options1;
		options2Items = options2;
		options1View.setAdapter(new ArrayAdapter<Object>(dialog.getContext(),
				android.R.layout.simple_list_item_single_choice, new ArrayList<Object>(options1)));
		// Checks the first option and fills the second column for it.
		setSelectOptions(0, 0, 0);
	}

	/** The columns are plain lists, which do not wrap round. */
	public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
	}

	/** Selects option1 in the first column and option2 (or the first, if out of range) in the second. */
	public void setSelectOptions(int option1, int option2, int option3) {
		// An out-of-range option1, or a call made before setPicker, changes nothing.
		if (options1Items == null || option1 >= options1Items.size()) {
			return;
		}
		options1View.setItemChecked(option1, true);
		showOptions(option1, option2);
	}

	private void showOptions(int option1, int option2) {
		ArrayList<Object> items = new ArrayList<Object>();
		// A first option without a matching inner list leaves the second column empty.
		if (option1 < options2Items.size()) {
			items.addAll(options2Items.get(option1));
		}
		options2View.setAdapter(new ArrayAdapter<Object>(dialog.getContext(),
				android.R.layout.simple_list_item_single_choice, items));
		// A new adapter has just been set, so old checks are cleared before the new one is made.
		// An option2 past the end falls back to 0: option2 5 with three items checks item 0.
		options2View.clearChoices();
		if (!items.isEmpty()) {
			options2View.setItemChecked(option2 < items.size() ? option2 : 0, true);
		}
	}

	public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
		optionsSelectListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		dismissListener = listener;
	}

	public void show() {
		dialog.show();
	}
}
