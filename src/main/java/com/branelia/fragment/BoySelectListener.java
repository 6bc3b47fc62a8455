/*
 * On click, marks the boy option as selected: it swaps the two check images and stores the
 * app_str1007 string as the fragment's sex value.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.utility.ResourceUtils;

class BoySelectListener implements View.OnClickListener {
	final PersonalInfoFragment fragment;

	BoySelectListener(PersonalInfoFragment _outer) {
		this.fragment = _outer;
	}

	@Override
	public void onClick(View v) {
		// Does nothing when that value is already stored. fragment.sex must not be null, or equals
		// throws.
		if (!fragment.sex.equals(ResourceUtils.getString(R.string.app_str1007))) {
			fragment.boyCheck.setImageResource(R.drawable.boy_yes);
			fragment.girlCheck.setImageResource(0);
			fragment.sex = ResourceUtils.getString(R.string.app_str1007);
		}
	}
}
