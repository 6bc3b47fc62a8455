/*
 * Click handler bound to one sex value; a tap stores that value on ChildrenInfoFragment.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.channelmobileteacher.R;

/**
 * Selects the child's sex, "男" or "女", and marks its image.
 */
class ChildSexSelectListener implements View.OnClickListener {
	final ChildrenInfoFragment fragment;
	final String sex;

	ChildSexSelectListener(ChildrenInfoFragment fragment, String sex) {
		this.fragment = fragment;
		this.sex = sex;
	}

	@Override
	public void onClick(View v) {
		boolean boy = "男".equals(sex);
		fragment.sex = sex;
		// Resource 0 clears an image, so only the chosen sex shows its mark; any value other than
		// "男" is treated as the girl.
		fragment.boySex.setImageResource(boy ? R.drawable.childreninfo_boy_selected : 0);
		fragment.girlSex.setImageResource(boy ? 0 : R.drawable.childreninfo_girl_selected);
	}
}
