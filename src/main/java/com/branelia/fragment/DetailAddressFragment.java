/*
 * Edits the user's delivery address and also holds the static helpers that CompleteInfoFragment
 * and ExpressAddressFragment reuse. onViewCreated fills the fields from the current user. The area
 * row leads to a location fetch whose response, kept in locationResponse, feeds splitCities and
 * the two-level picker. saveAddress validates the fields through readAddress and sends province,
 * city and the joined text through UserInfoRequest.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.LocationApi;
import com.branelia.network.api.UserInfoRequest;
import com.branelia.network.model.HDApcModel;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.response.HDLocationResponse;
import com.branelia.utility.PhoneValidator;
import com.branelia.widget.pickerview.OptionsPickerView;
import com.branelia.widget.pickerview.bean.ProvinceBean;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * The user's delivery address: name, phone, province and city, street, kept as the user's
 * province, city and district "name,phone,address".
 */
public class DetailAddressFragment extends BaseFragment {
	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	@ResId(R.id.titlebar_title)
	private TextView titleText;
	@ResId(R.id.address_name)
	private EditText nameEdit;
	@ResId(R.id.address_phone)
	private EditText phoneEdit;
	@ResId(R.id.address_area)
	EditText areaEdit;
	@ResId(R.id.address_detail)
	private EditText detailEdit;
	@ResId(R.id.address_save)
	private View saveButton;

	/**
	 * Must be set before showAreaPicker runs, because splitCities reads it without a null check.
	 */
	HDLocationResponse locationResponse;
	ArrayList<ProvinceBean> provinces = new ArrayList<ProvinceBean>();
	ArrayList<ArrayList<String>> cities = new ArrayList<ArrayList<String>>();
	String province = "";
	String city = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_address, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);
		titleText.setText("收货地址");
		backButton.setOnClickListener(new DetailAddressCloseListener(this));
		areaEdit.setOnClickListener(new DetailAddressFocusListener(this));
		saveButton.setOnClickListener(new DetailAddressSaveListener(this));

		HDUserModel user = AppState.getInstance().getCurrentUser();
		// Both values must be present; with only one set the area field stays blank and province
		// and city stay "".
		if (!TextUtils.isEmpty(user.province) && !TextUtils.isEmpty(user.city)) {
			province = user.province;
			city = user.city;
			areaEdit.setText(province + city);
		}
		fillFields(user, nameEdit, phoneEdit, detailEdit);
	}

	/** The name, phone and street fields from the user's district "name,phone,address". */
	static void fillFields(HDUserModel user, EditText nameEdit, EditText phoneEdit, EditText detailEdit) {
		// "a,b,c" fills all three fields and "a,b" leaves the street blank; a street that itself
		// holds a comma splits into more parts, and only the first three are shown.
		String[] fields = TextUtils.isEmpty(user.district) ? new String[0] : user.district.split(",");
		nameEdit.setText(fields.length > 0 ? fields[0] : "");
		phoneEdit.setText(fields.length > 1 ? fields[1] : "");
		detailEdit.setText(fields.length > 2 ? fields[2] : "");
	}

	final void loadLocations() {
		showLoading(true);
		LocationApi.getLocationList(new DetailAddressLocationCallback(this));
	}

	/**
	 * Province i gets the cities whose province has the same name, in cities.get(i).
	 */
	static void splitCities(HDLocationResponse response, ArrayList<ProvinceBean> provinces,
			ArrayList<ArrayList<String>> cities) {
		provinces.clear();
		cities.clear();
		// Each ProvinceBean's id is its index in provinces, which matches the index of its city
		// list in cities.
		for (HDApcModel model : response.hdLocationModel.provinces) {
			provinces.add(new ProvinceBean(provinces.size(), model.name, "", ""));
			ArrayList<String> names = new ArrayList<String>();
			for (HDApcModel cityModel : response.hdLocationModel.citys) {
				// Cities are matched by province name: a city without a province is skipped, and
				// provinces that share a name each get the same cities.
				if (cityModel.peLocationProvince != null && model.name.equals(cityModel.peLocationProvince.name)) {
					names.add(cityModel.name);
				}
			}
			cities.add(names);
		}
	}

	final void showAreaPicker() {
		splitCities(locationResponse, provinces, cities);
		OptionsPickerView pickerView = new OptionsPickerView(getActivity());
		// Null for the third level keeps the picker to two columns.
		pickerView.setPicker(provinces, cities, null, true);
		pickerView.setCyclic(false, false, false);
		pickerView.setOnoptionsSelectListener(new DetailAddressOptionsListener(this));
		pickerView.setOnDismissListener(new DetailAddressDismissListener(this));
		pickerView.show();
	}

	/**
	 * "name,phone,address" from the fields, or null after a toast: every field is needed, and the
	 * phone must be a valid number.
	 */
	static String readAddress(BaseFragment fragment, EditText nameEdit, EditText phoneEdit, EditText detailEdit,
			String province, String city) {
		String name = nameEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim();
		String detail = detailEdit.getText().toString().trim();
		// Trimming makes whitespace-only input count as empty; province and city come from the
		// picker, not from the text fields.
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(detail)
				|| TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
			fragment.showToast("请完善信息");
		} else if (!PhoneValidator.isValid(phone)) {
			fragment.showToast(R.string.phone_error);
		} else {
			// The fields are joined with commas as they are, so a comma typed into one of them
			// changes how fillFields splits the text later.
			return name + "," + phone + "," + detail;
		}
		return null;
	}

	final void saveAddress() {
		String address = readAddress(this, nameEdit, phoneEdit, detailEdit, province, city);
		if (address != null) {
			showLoading(true);
			// Province and city are sent apart from the joined name, phone and street text.
			UserInfoRequest.setStuAddress(province, city, address, new DetailAddressLoginCallback(this));
		}
	}
}
