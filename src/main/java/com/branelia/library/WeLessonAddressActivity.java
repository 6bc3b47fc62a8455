/*
 * Lets the user edit a shipping address for a lesson order and send it to the server. The form is
 * prefilled from the current user: province and city come from their own fields, and name, phone
 * and address come from the comma-separated district string. Tapping the city row loads the
 * province and city list, taken from the bundled city.txt asset or, if that yields nothing,
 * fetched from the network, and shows a two-level picker. The submit button checks the phone
 * number, rebuilds the district string and sends it with the chosen province and city.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.LocationApi;
import com.branelia.network.api.WeikeRequest;
import com.branelia.network.model.HDApcModel;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDLocationResponse;
import com.branelia.utility.Direction;
import com.branelia.utility.KeyboardUtils;
import com.branelia.utility.PhoneValidator;
import com.branelia.utility.ViewEffectUtils;
import com.branelia.widget.pickerview.OptionsPickerView;
import com.branelia.widget.pickerview.bean.ProvinceBean;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class WeLessonAddressActivity extends BaseFragmentActivity{
	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	@ResId(R.id.titlebar_title)
	private TextView titleText;
	
	@ResId(R.id.welesson_update)
	private ImageView updateButton;
	
	@ResId(R.id.welesson_edittext_name)
	private EditText nameEdit;

	@ResId(R.id.welesson_edittext_phone)
	private EditText phoneEdit;
	@ResId(R.id.welesson_edittext_address)
	private EditText addressEdit;
	
	@ResId(R.id.welesson_edittext_city)
	private LinearLayout cityLayout;
	@ResId(R.id.welesson_edittext_city_txt)
	TextView cityText;
	
	private boolean canSubmit = true ; 
	
	private String welessonId ; 
	private OptionsPickerView pickerView;
	/**
	 * Province and city start empty and are filled from the user and the picker; submit refuses to
	 * send while either is empty.
	 */
	String province = "";
	String city = "";
	// Stored as "name,phone,address"
	private String district;
	
	ArrayList<ProvinceBean> provinceBeans = new ArrayList<ProvinceBean>();
	ArrayList<ArrayList<String>> cityLists = new ArrayList<ArrayList<String>>();
	
	HDLocationResponse locationResponse;
	
	String linkUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welessonaddress);
		Injector.inject(this);
		
		Intent intent = getIntent();
		// Without extras, welessonId and linkUrl stay null.
		if(intent.getExtras()!= null){
			welessonId = intent.getStringExtra("welesson_id");			
			linkUrl = intent.getStringExtra("linkurl");
			
		}
		
		
		initView();
	}
	
	/**
	 * Returns null when the asset cannot be read or is empty, which makes loadLocation fall back
	 * to the network.
	 */
	private <T extends GyBaseResponse> T loadLocationData(Class<T> clazz){
		String content = readAssetText("city.txt");
		GyLog.e((content == null) ? "content == null" : content);
		T responseData = null;
		if (!TextUtils.isEmpty(content)) {
			responseData = GsonHelper.getGson().fromJson(content, clazz);
		}
		return responseData;
	}

	/**
	 * The buffer is sized from available() and filled with one read call; decoding uses the
	 * platform default charset. An IOException leaves the result null.
	 */
	private String readAssetText(String fileName) {
		String data = null;
		InputStream is;
		try {
			is = getAssets().open(fileName);
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			data = new String(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	/**
	 * Requires a logged-in user: district, province and city are read straight from AppState's
	 * current user.
	 */
	private void initView(){
		HDUserModel user = AppState.getInstance().getCurrentUser();
		district = user.district;
		province = user.province;
		city = user.city;
		
		backButton.setOnClickListener(new AddressCloseListener(this ));
		
		titleText.setText("收货地址");
		
		// The city row keeps its layout text unless both province and city are present, in which
		// case it shows them joined with no separator.
		if( !TextUtils.isEmpty(city) && !TextUtils.isEmpty(province) ){
			cityText.setText(province + city);
		}
		cityLayout.setOnClickListener(new AddressConfirmListener(this ));	

		updateButton.setOnClickListener(new AddressSubmitListener(this ));
		
		// The split fills only as many fields as there are parts. For example, "Li,13800000000"
		// sets name and phone and leaves address empty.
		String[] dis = district.split(",");
		if( dis.length > 0 ){
			nameEdit.setText( dis[0]);
		}
		if( dis.length > 1 ){
			phoneEdit.setText( dis[1] );
		}
		if( dis.length > 2 ){
			addressEdit.setText( dis[2]);
		}		
	}
	
	/**
	 * The extra keys must match those read in onCreate.
	 */
	public static void start( Context context , String welessonId , String linkurl){
		Intent intent = new Intent( context , WeLessonAddressActivity.class);
		intent.putExtra("welesson_id", welessonId );
		intent.putExtra("linkurl", linkurl );
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}
	
	private void submitAddress( String province , String city , String district){
		showLoading(true);
		WeikeRequest.saveWeikeOrderInfo(welessonId, province, city, district, new AddressSubmitCallback(this ));
	}
	
	/**
	 * Builds the district string as name, phone and address, each followed by a comma, and then
	 * appends an empty fourth part. For example, name "Li", an empty phone and address "Road 1"
	 * give "Li,,Road 1,".
	 */
	final void submit() {
		if( canSubmit ){
			String phone = "";
			StringBuilder builder = new StringBuilder();
			String str = nameEdit.getText().toString();
			str = TextUtils.isEmpty(str) ? "" : str;
			builder.append( str );
			builder.append("," );
			phone = getPhone();
			// An empty phone is allowed and stored as an empty part. A non-empty phone shorter
			// than 11 characters, or one that PhoneValidator rejects, shows a toast and aborts the
			// whole submit.
			if( TextUtils.isEmpty(getPhone())){
				phone = "";
			}
			else if( getPhone().length() < 11 ||  ! PhoneValidator.isValid(getPhone())){
				showToast(R.string.phone_error);
				return ;
			}
			builder.append( phone);
			builder.append(",");
			
			str = addressEdit.getText().toString();
			str = TextUtils.isEmpty(str) ? "" : str;
			builder.append(str);
			builder.append(",");
			str = "";
			if( TextUtils.isEmpty(str ) ){
			}
			builder.append( str );
			
			KeyboardUtils.hideKeyboard(WeLessonAddressActivity.this);
			if( TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(builder.toString() ) ){
				showToast("请完善信息");
			}
			else{
				submitAddress( province ,city  , builder.toString());
			}
		}
	}
	
	/**
	 * Returns null rather than an empty string, so callers test it with TextUtils.isEmpty.
	 */
	private String getPhone(){
		String phone = phoneEdit.getText().toString();
		if( TextUtils.isEmpty(phone)){
			phone = null;
		}
		return phone;
	}
	
	/**
	 * The cached asset data is preferred; only when it is missing is a loading indicator shown and
	 * the location list requested through AddressLocationCallback.
	 */
	final void loadLocation(){
		locationResponse = this.loadLocationData( HDLocationResponse.class );
		if (locationResponse == null) {
			showLoading(true);
			LocationApi.getLocationList(new AddressLocationCallback(this ));
		} else {
			showCityPicker();
		}
	}
	
	/**
	 * Expects locationResponse to be non-null. Each province gets an id equal to its list index,
	 * and its city list holds every city whose province name matches, in response order. The two
	 * lists are cleared first, so reopening the picker does not duplicate entries.
	 */
	final void showCityPicker(){
		pickerView = new OptionsPickerView(this);
		provinceBeans.clear();
		cityLists.clear();
		for( int i = 0 ; i < locationResponse.hdLocationModel.provinces.size() ; i ++ ){
			ProvinceBean bean= new ProvinceBean( i, locationResponse.hdLocationModel.provinces.get(i).name, "" ,"");
			provinceBeans.add(bean);
		}
		
		for( ProvinceBean ppp : provinceBeans ){
			ArrayList<String> cityLitst = new ArrayList<String>();
			for( int j = 0 ; j < locationResponse.hdLocationModel.citys.size() ; j++ ){
				HDApcModel model = locationResponse.hdLocationModel.citys.get(j);
				if (ppp.getName().equals(model.peLocationProvince.name)) {
					cityLitst.add(model.name);
				}
			}
			
			// Collapse a duplicated leading city entry into one
			if( cityLitst.size() > 1 && cityLitst.get(0).equals(cityLitst.get(1))  ){
				cityLitst.remove(1);
			}
			cityLists.add(cityLitst);
		}
		
		// Only province and city levels are supplied; the third-level list is null.
		pickerView.setPicker( provinceBeans, cityLists, null, true);
		pickerView.setCyclic(false, false, false);
		// The initial selection is the first province and its second city.
		pickerView.setSelectOptions( 0 , 1,  0);
		pickerView.setOnoptionsSelectListener(new AddressPickerSelectListener(this ));
		pickerView.setOnDismissListener(new AddressPickerDismissListener(this ));
		pickerView.show();
		
		
	}
	
	
}
