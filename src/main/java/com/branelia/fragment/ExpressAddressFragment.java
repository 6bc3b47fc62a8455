/*
 * Collects the delivery address for one good before payment, reusing DetailAddressFragment's
 * helpers to prefill, split locations and validate. The good comes from the arguments in
 * onViewCreated and is needed by submitAddress. Locations are fetched on the first tap of the
 * address row and then kept in locationResponse, which onLocationLoaded turns into a two-level
 * picker. submitAddress sends the validated address with the good's id through OrderApi.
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
import com.branelia.network.api.OrderApi;
import com.branelia.network.model.HDGoodModel;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.response.HDLocationResponse;
import com.branelia.widget.pickerview.OptionsPickerView;
import com.branelia.widget.pickerview.bean.ProvinceBean;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * Where the book of a good (argument "extra0") is sent: name, phone, province and city, street.
 * They are saved to the user as district "name,phone,address" and to the order of the good.
 */
public class ExpressAddressFragment extends BaseFragment {
	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	@ResId(R.id.titlebar_title)
	private TextView titleText;
	@ResId(R.id.address_name)
	private EditText nameEdit;
	@ResId(R.id.address_phone)
	private EditText phoneEdit;
	@ResId(R.id.address_area)
	EditText addressEdit;
	@ResId(R.id.address_detail)
	private EditText detailEdit;
	@ResId(R.id.address_save)
	private View saveButton;

	/**
	 * Read in onViewCreated; submitAddress dereferences it, so the fragment must be created
	 * through newInstance.
	 */
	private HDGoodModel good;
	/** Set once the address is saved; the pay step goes on only then. */
	public boolean addressSaved;
	HDLocationResponse locationResponse;
	ArrayList<ProvinceBean> provinceList = new ArrayList<ProvinceBean>();
	ArrayList<ArrayList<String>> cityList = new ArrayList<ArrayList<String>>();
	String province = "";
	String city = "";

	public static ExpressAddressFragment newInstance(HDGoodModel good) {
		ExpressAddressFragment fragment = new ExpressAddressFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("extra0", good);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_address, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);
		// Fails if the arguments are missing, and the cast fails if "extra0" holds something other
		// than an HDGoodModel.
		good = (HDGoodModel) getArguments().getSerializable("extra0");
		titleText.setText("收货地址");
		backButton.setOnClickListener(new CloseClickListener(this));
		addressEdit.setOnClickListener(new AddressSearchClickListener(this));
		saveButton.setOnClickListener(new AddressConfirmClickListener(this));

		HDUserModel user = AppState.getInstance().getCurrentUser();
		// Both values must be present, or the area field stays blank and province and city stay
		// "".
		if (!TextUtils.isEmpty(user.province) && !TextUtils.isEmpty(user.city)) {
			province = user.province;
			city = user.city;
			addressEdit.setText(province + city);
		}
		DetailAddressFragment.fillFields(user, nameEdit, phoneEdit, detailEdit);
	}

	final void showAddressPicker() {
		// Locations are fetched only while locationResponse is null; once it is kept, later taps
		// open the picker directly.
		if (locationResponse == null) {
			showLoading(true);
			LocationApi.getLocationList(new LocationCallback(this));
		} else {
			onLocationLoaded();
		}
	}

	final void onLocationLoaded() {
		// The lists are cleared and rebuilt each time, so the picker always matches the kept
		// response.
		DetailAddressFragment.splitCities(locationResponse, provinceList, cityList);
		OptionsPickerView pickerView = new OptionsPickerView(getActivity());
		pickerView.setPicker(provinceList, cityList, null, true);
		pickerView.setCyclic(false, false, false);
		pickerView.setOnoptionsSelectListener(new OptionsSelectListener(this));
		pickerView.setOnDismissListener(new DismissListener(this));
		pickerView.show();
	}

	final void submitAddress() {
		// Same checks and toasts as the user's address screen; null means a toast was shown and
		// nothing is sent.
		String address = DetailAddressFragment.readAddress(this, nameEdit, phoneEdit, detailEdit, province, city);
		if (address != null) {
			showLoading(true);
			// The order is keyed by the good's id; province and city go separately from the joined
			// name, phone and street.
			OrderApi.saveUserOrderInfo(good.goodId, province, city, address, new LoginCallback(this));
		}
	}
}
