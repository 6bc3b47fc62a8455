/*
 * On click, marks the girl option as selected: it clears the boy check image, shows the girl image
 * and stores the app_str1008 string as the fragment's sex value.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.utility.ResourceUtils;

class GirlSelectListener implements View.OnClickListener {
	final PersonalInfoFragment fragment;

	GirlSelectListener(PersonalInfoFragment _outer) {
		this.fragment = _outer;
	}

	@Override
	public void onClick(View v) {
		// Does nothing when that value is already stored. fragment.sex must not be null, or equals
		// throws.
		if (!fragment.sex.equals(ResourceUtils.getString(R.string.app_str1008))) {
			fragment.boyCheck.setImageResource(0);
			fragment.girlCheck.setImageResource(R.drawable.gril_yes);
			fragment.sex = ResourceUtils.getString(R.string.app_str1008);
		}
	}
}
