/*
 * Applies an area picker choice to the info form. options1 indexes both provinces and the matching
 * inner list of cities, option2 picks the city, and options3 is not read.
 */
package com.branelia.fragment;

import com.branelia.widget.pickerview.OptionsPickerView.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

class CompleteInfoOptionsListener implements OnOptionsSelectListener {
    final CompleteInfoFragment fragment;

    CompleteInfoOptionsListener(CompleteInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        //返回的分别是三个级别的选中位置
        String tx = fragment.provinces.get(options1).getPickerViewText()
                + fragment.cities.get(options1).get(option2);
        // fragment.province must be non-null here because equals is called on it; the field is
        // only rewritten when the picked name differs.
        if (!fragment.province.equals(fragment.provinces.get(options1).getPickerViewText())) {
            fragment.province = fragment.provinces.get(options1).getPickerViewText();
        }
        if (!fragment.city.equals(fragment.cities.get(options1)
                .get(option2))) {
            fragment.city = fragment.cities.get(options1).get(option2);
        }

        List<String> items = new ArrayList<>();
        items.add(tx);
        items.add(fragment.provinces.get(options1).getPickerViewText());
        items.add(fragment.cities.get(options1)
                .get(option2));

        // The label joins province and city with no separator, so "Hebei" and "Baoding" give
        // "HebeiBaoding".
        fragment.areaText.setText(tx);

    }
}
