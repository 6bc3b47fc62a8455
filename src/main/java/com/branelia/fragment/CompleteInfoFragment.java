/*
 * Collects an optional name, avatar and province and city after registration. The location list is
 * fetched through LocationApi; showAreaPicker turns locationResponse into province and city lists
 * with DetailAddressFragment.splitCities and shows a two-level picker. setPhoto shows the chosen
 * avatar and keeps its data, and saveInfo sends whatever was entered. The provinces, cities,
 * province and city fields are package-visible so the listeners and callbacks created here can
 * reach them.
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

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.LocationApi;
import com.branelia.network.api.UserInfoRequest;
import com.branelia.network.response.HDLocationResponse;
import com.branelia.widget.pickerview.OptionsPickerView;
import com.branelia.widget.pickerview.bean.ProvinceBean;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * Shown after registering: the name, avatar and area of the new account. Closing or finishing
 * sends what was entered.
 */
public class CompleteInfoFragment extends BaseFragment {
	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	@ResId(R.id.titlebar_title)
	private TextView titleView;
	@ResId(R.id.avatar)
	private ImageView avatarView;
	@ResId(R.id.input_u_name)
	private EditText nameInput;
	@ResId(R.id.districtlayout)
	private View areaLayout;
	@ResId(R.id.district_name)
	TextView areaText;
	@ResId(R.id.registerbtn)
	private View doneButton;

	HDLocationResponse locationResponse;
	ArrayList<ProvinceBean> provinces = new ArrayList<ProvinceBean>();
	ArrayList<ArrayList<String>> cities = new ArrayList<ArrayList<String>>();
	/**
	 * Starts empty; saveInfo treats an empty province as no area chosen.
	 */
	String province = "";
	String city = "";
	/**
	 * Null until setPhoto runs; null means no new avatar is sent.
	 */
	private String photoData;

	final void loadLocations() {
		showLoading(true);
		LocationApi.getLocationList(new CompleteInfoLocationCallback(this));
	}

	final void showAreaPicker() {
		// The lists are cleared and rebuilt each time the picker opens, and locationResponse must
		// already be set, because splitCities reads it.
		DetailAddressFragment.splitCities(locationResponse, provinces, cities);
		OptionsPickerView pickerView = new OptionsPickerView(getActivity());
		// Null for the third level leaves only province and city columns.
		pickerView.setPicker(provinces, cities, null, true);
		pickerView.setCyclic(false, false, false);
		pickerView.setOnoptionsSelectListener(new CompleteInfoOptionsListener(this));
		pickerView.setOnDismissListener(new CompleteInfoDismissListener(this));
		pickerView.show();
	}

	final void setPhoto(String showUri, String data) {
		ImageProxy.displayAvatar(avatarView, showUri);
		photoData = data;
	}

	/**
	 * Sends the name, photo and area when any of them was given; the screen closes at once, so
	 * no loading is shown.
	 */
	final void saveInfo() {
		String name = nameInput.getText().toString();
		// A blank name, no photo and an empty province send nothing; any one of the three is
		// enough to send all of them.
		if (!TextUtils.isEmpty(name) || photoData != null || !TextUtils.isEmpty(province)) {
			// The district is sent as "", and city may still be empty when only a name or photo
			// was given.
			UserInfoRequest.setStuInfo(name, photoData, province, city, "", new CompleteInfoLoginCallback(this));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_complete_info, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);
		titleView.setText(R.string.account_complete_info);
		backButton.setOnClickListener(new CompleteInfoCloseListener(this));
		doneButton.setOnClickListener(new CompleteInfoDoneListener(this));
		avatarView.setOnClickListener(new UploadPhotoClickListener(this));
		// Tapping the area row goes to CompleteInfoSubmitListener.
		areaLayout.setOnClickListener(new CompleteInfoSubmitListener(this));
	}
}
