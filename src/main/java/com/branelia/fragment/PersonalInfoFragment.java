/*
 * Edits the signed-in parent's profile and the default child's profile. Fields start from the
 * constructor's models, are replaced by AppState's current user in onViewCreated, and are then
 * shown by initView. Package methods such as setAddress, setAvatarPath and showBirthdayPicker
 * change the pending values. saveInfo compares the edited values with userInfo and childInfo,
 * which onResume refreshes from AppState. It sends UserInfoRequest.setStuInfo and setChildrenInfo
 * only for the profiles that changed, and each request shows the loading state.
 */
package com.branelia.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.UserInfoRequest;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.model.HDUserModel;
import com.branelia.utility.DateUtils;
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class PersonalInfoFragment extends BaseFragment {

	@ResId(R.id.titlebar_back)
	private ImageView backButton;

	@ResId(R.id.titlebar_title)
	private TextView titleText;

	@ResId(R.id.input_u_name)
	private EditText nameInput;

	@ResId(R.id.districtlayout)
	private LinearLayout districtLayout;


	@ResId(R.id.cancel_button)
	private Button cancelButton;

	@ResId(R.id.band_phone)
	Button bindPhoneButton;

	@ResId(R.id.avatar)
	private ImageView avatarView;

	@ResId(R.id.inputname)
	private EditText childNameInput;

	@ResId(R.id.sexboy)
	ImageView boyCheck;
	@ResId(R.id.sexgirl)
	ImageView girlCheck;

	@ResId(R.id.selectbirthdaylayout)
	private LinearLayout birthdayLayout;

	@ResId(R.id.birthday)
	TextView birthdayText;


	private String userName = "";
	private String avatarUrl = "";
	private String district = "";

	private String province = "";
	private String city = "";

	private String childName = "";
	private String childAvatarUrl = "";
	private String childBirthday = "";

	/**
	 * The child's sex as a string. A value equal to the app_str1007 string draws the boy mark; any
	 * other value draws the girl mark.
	 */
	String sex = ResourceUtils
			.getString(R.string.app_str1007);

	/**
	 * Original path of a newly picked avatar. While it is set, saveInfo sends both profiles and
	 * passes it as the avatar.
	 */
	private String pendingAvatarPath = null;

	HDUserModel userInfo;
	HDChildrenModel childInfo;

	public PersonalInfoFragment() {
		super();
	}

	@SuppressLint("ValidFragment")
	public PersonalInfoFragment(HDUserModel userInfo, HDChildrenModel childInfo) {
		super();

		this.userInfo = userInfo;
		this.userName = userInfo.studentName;
		this.avatarUrl = userInfo.photo;
		this.province = userInfo.province;
		this.city = userInfo.city;
		this.district = userInfo.district;

		this.childInfo = childInfo;

		this.childName = childInfo.getChildrenName();
		this.childAvatarUrl = childInfo.photo;
		this.childBirthday = childInfo.birthday;
		this.sex = childInfo.sex;
	}

	/**
	 * Replaces every field with the current user from AppState and its default child, overwriting
	 * values given to the constructor. Both must be non-null. Runs when the view is created.
	 */
	private void loadUserInfo() {
		userInfo = AppState.getInstance().getCurrentUser();

		this.userName = userInfo.studentName;
		this.avatarUrl = userInfo.photo;
		this.province = userInfo.province;
		this.city = userInfo.city;
		this.district = userInfo.district;

		childInfo = AppState.getInstance().getCurrentUser().getDefaultChildren();
		this.childName = childInfo.getChildrenName();
		this.childAvatarUrl = childInfo.photo;
		this.childBirthday = childInfo.birthday;
		this.sex = childInfo.sex;
	}

	/**
	 * An empty name leaves the input's text unchanged but still stores the empty name. The avatar
	 * URL is reset to empty.
	 */
	final void setNameAndDistrict(String userName, String district) {
		if (!TextUtils.isEmpty(userName))
			nameInput.setText(userName);
		this.userName = userName;
		this.avatarUrl = "";
		this.district = district;
	}

	/** The address the address form saved, so that closing sends it rather than the one loaded. */
	final void setAddress(HDUserModel user) {
		this.province = user.province;
		this.city = user.city;
		this.district = user.district;
	}

	private void submitUserInfo(String userName, String avatarUrl,
								String province, String city, String district) {
		showLoading(true);
		UserInfoRequest.setStuInfo(userName, avatarUrl, province, city, district,
				new LoginCallback3(this));
	}

	private void initView() {
		titleText.setText(R.string.personal_info);
		// The bind phone button is shown only while the current user has no phone number.
		if (!TextUtils.isEmpty(AppState.getInstance().getCurrentUser().phone)) {
			bindPhoneButton.setVisibility(View.GONE);
		} else {
			bindPhoneButton.setVisibility(View.VISIBLE);
		}
		backButton.setOnClickListener(new PersonalInfoSaveListener(this));
		cancelButton.setOnClickListener(new ParentModeClickListener(this));

		bindPhoneButton.setOnClickListener(new BandPhoneClickListener(this));

		districtLayout.setOnClickListener(new AddressClickListener(this));
		avatarView.setOnClickListener(new UploadPhotoClickListener2(this));

		birthdayLayout.setOnClickListener(new ActionClickListener(this));

		boyCheck.setOnClickListener(new BoySelectListener(this));
		girlCheck.setOnClickListener(new GirlSelectListener(this));
		// Boy is marked first; showChildInfo then sets the marks from sex.
		boyCheck.setImageResource(R.drawable.boy_yes);
		girlCheck.setImageResource(0);

		showChildInfo(childName, childAvatarUrl);
		setNameAndDistrict(userName, district);
	}

	final void showChildInfo(String name, String url) {

		ImageProxy.displayAvatar(avatarView, url,
				R.drawable.parentmode_avatar_boy_bg);
		this.childAvatarUrl = "";

		if (!TextUtils.isEmpty(name)) {
			childNameInput.setText(name);
		}

		// "0" or an empty value means no birthday is stored, and today's date is shown instead. A
		// value without '-' or '/' must hold at least eight digits: "20100305" becomes "2010/03/05".
		if (!childBirthday.equals("0") && !TextUtils.isEmpty(childBirthday)) {
			if (childBirthday.contains("-") || childBirthday.contains("/")) {
				this.birthdayText.setText(childBirthday.replace("-", "/"));
			} else {
				this.birthdayText.setText(childBirthday.substring(0, 4) + "/"
						+ childBirthday.substring(4, 6) + "/"
						+ childBirthday.substring(6, 8));
			}
		} else {
			birthdayText.setText(DateUtils.formatCurrentDate(
					"yyyy/MM/dd"));
		}

		if (sex.equals(ResourceUtils.getString(R.string.app_str1007))) {
			boyCheck.setImageResource(R.drawable.boy_yes);
			girlCheck.setImageResource(0);
		} else {
			boyCheck.setImageResource(0);
			girlCheck.setImageResource(R.drawable.gril_yes);
		}
	}

	final void saveInfo() {

		// 解析用户姓名
		String name = nameInput.getText().toString();
		// Together with the next check, this leaves userName equal to the input text, empty
		// included.
		if (TextUtils.isEmpty(name)) {
			userName = "";
		}
		if (!userName.equals(name)) {
			userName = name;
		}

		// The name and the address are compared with the stored user, and a pending avatar also
		// triggers the request. pendingAvatarPath is sent as the avatar and is null when no avatar
		// was picked.
		if (!userName.equals(userInfo.studentName)
				|| !TextUtils.isEmpty(pendingAvatarPath)
				|| !province.equals(userInfo.province)
				|| !city.equals(userInfo.city)
				|| !district.equals(userInfo.district)) {
			// 修改用户信息
			submitUserInfo(userName, pendingAvatarPath, province, city, district);
		}

		// 解析孩子姓名
		String inputName = childNameInput.getText().toString();
		// An empty child name stops here with a message, and the parent request may already have
		// been sent.
		if (TextUtils.isEmpty(inputName)) {
			showToast(R.string.input_children_name_);
			return;
		} else {
			if (!childInfo.getChildrenName().equals(inputName)) {
				childName = inputName;
			}
		}

		// 解析生日
		String inputBirthday = birthdayText.getText().toString();
		if (!TextUtils.isEmpty(inputBirthday)) {
			if (!childInfo.birthday.equals(inputBirthday)) {
				childBirthday = inputBirthday;
			}
		}

		// The birthday is compared with its slashes removed, so a label of 2010/03/05 matches a
		// stored 20100305. An edited childBirthday keeps the slashes and is sent that way.
		if (!childName.equals(childInfo.getChildrenName())
				|| !TextUtils.isEmpty(pendingAvatarPath)
				|| !childBirthday.replace("/", "").equals(childInfo.birthday)
				|| !sex.equals(childInfo.sex)) {
			// 修改孩子信息
			submitChildInfo();
		}
	}

	final void setAvatarPath(String thumbPath, String orgPath) {
		// Both paths are needed. The thumbnail is shown now and the original is kept for the next
		// save.
		if (thumbPath == null || orgPath == null) {
			return;
		}
		ImageProxy.displayAvatar(avatarView, thumbPath);
		pendingAvatarPath = orgPath;
	}

	final void showBirthdayPicker() {

		// DatePickerDialog counts months from zero, so the picker opens on 1 February 2000.
		DatePickerDialog dialog = new TitledDatePickerDialog(this,
				getActivity(), new BirthdayDateSetListener(this),
				2000, 1, 1);
		// 100L makes the product a long, because a hundred 365-day years is about 3.15e12 ms,
		// beyond int range. The latest date offered is that span after now.
		dialog.getDatePicker().setMaxDate(
				System.currentTimeMillis() + 100L * 365 * 24 * 60 * 60 * 1000);
		GyLog.d("System.currentTimeMillis()=" + System.currentTimeMillis());
		dialog.show();

	}

	private void submitChildInfo() {
		showLoading(true);
		UserInfoRequest.setChildrenInfo(sex, childBirthday, childName,
				pendingAvatarPath, new ChildrenUpdateCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_personalinfo, null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the models that saveInfo compares against; the edited fields themselves are
		// not reloaded here.
		userInfo = AppState.getInstance().getCurrentUser();
		childInfo = userInfo.getDefaultChildren();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);

		// Fills the fields before initView displays them.
		loadUserInfo();
		initView();
	}
}
