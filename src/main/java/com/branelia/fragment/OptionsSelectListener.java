/*
 * Applies a picker choice to the address fragment: options1 indexes the province list and the
 * outer city list, option2 the inner city list, and options3 is not read.
 */
package com.branelia.fragment;

import com.branelia.widget.pickerview.OptionsPickerView;

import java.util.ArrayList;

class OptionsSelectListener implements OptionsPickerView.OnOptionsSelectListener {
	final ExpressAddressFragment fragment;

	OptionsSelectListener(ExpressAddressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onOptionsSelect(int options1, int option2, int options3) {
		// The display text joins the province and city names with no separator between them.
		String tx = fragment.provinceList.get(options1).getPickerViewText() + fragment.cityList.get(options1).get(option2);

		// equals is called on the current province and city, so both must be non-null.
		if (!(fragment.province).equals(fragment.provinceList.get(options1).getPickerViewText())) {
			fragment.province = fragment.provinceList.get(options1).getPickerViewText();
		}

		if (!(fragment.city).equals(fragment.cityList.get(options1).get(option2))) {
			fragment.city = fragment.cityList.get(options1).get(option2);
		}

		ArrayList<String> ads = new ArrayList<String>();
		ads.add(tx);
		ads.add(fragment.provinceList.get(options1).getPickerViewText());
		ads.add(fragment.cityList.get(options1).get(option2));

		// Only the address box shows the chosen text.
		fragment.addressEdit.setText(tx);
	}
}
