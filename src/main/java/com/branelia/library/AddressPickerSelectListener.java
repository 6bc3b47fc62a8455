/*
 * Handles a choice in the province and city picker. The first index selects both a ProvinceBean
 * and a city list, and the second index picks a city within that list. The result is written to
 * the activity's province and city fields and to its city text view.
 */
package com.branelia.library;

import com.branelia.widget.pickerview.OptionsPickerView;
import com.branelia.widget.pickerview.bean.ProvinceBean;

import java.util.ArrayList;

class AddressPickerSelectListener implements OptionsPickerView.OnOptionsSelectListener {

	final WeLessonAddressActivity activity;
	
	AddressPickerSelectListener(WeLessonAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOptionsSelect(int options1, int option2, int options3) {
		// The display name is the province text followed directly by the city, with no separator;
		// province "A" and city "B" give "AB".
		String cityName = activity.provinceBeans.get(options1).getPickerViewText() + activity.cityLists.get(options1).get(option2);
		if (!activity.province.equals(activity.provinceBeans.get(options1).getPickerViewText())) {
			activity.province = activity.provinceBeans.get(options1).getPickerViewText();
		}

		if (!activity.city.equals(activity.cityLists.get(options1).get(option2))) {
			activity.city = activity.cityLists.get(options1).get(option2);
		}

		ArrayList<String> arrayList = new ArrayList<String>();
		arrayList.add(cityName);
		arrayList.add(activity.provinceBeans.get(options1).getPickerViewText());
		arrayList.add(activity.cityLists.get(options1).get(option2));

		activity.cityText.setText(cityName);
	}

}
