/*
 * Edits a child's name, avatar, sex and birthday and sends the changes with
 * UserInfoRequest.setChildrenInfo. The model passed to the constructor seeds the form fields.
 * onViewCreated injects the views, and initViews wires listener classes and calls fillForm to show
 * the values. The listeners call back into updatePhoto, showDatePicker and submitChildInfo.
 * submitChildInfo compares the form with the model and calls saveChildInfo only when something
 * differs. Sex is held as the string "男" or "女".
 */
package com.branelia.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.UserInfoRequest;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.utility.TimeFormatter;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class ChildrenInfoFragment extends BaseFragment {

    @ResId(R.id.titlebar_back)
    private ImageView titleBack;
    @ResId(R.id.titlebar_title)
    private TextView titleText;

    @ResId(R.id.avatar)
    private ImageView avatar;

    @ResId(R.id.inputname)
    private EditText nameInput;

    @ResId(R.id.sexboy)
    ImageView boySex;

    @ResId(R.id.sexgirl)
    ImageView girlSex;

    @ResId(R.id.selectbirthdaylayout)
    private LinearLayout birthdayLayout;

    @ResId(R.id.birthday)
    TextView birthdayText;

    HDChildrenModel childrenModel;

    /**
     * Form state starts empty with sex "男", and the model constructor replaces it with the model's
     * values.
     */
    private String childName = "";
    private String photoUrl = "";
    private String birthday = "";
    String sex = "男";

    public ChildrenInfoFragment()
    {
    }

    @SuppressLint("ValidFragment")
    public ChildrenInfoFragment(HDChildrenModel hdChildrenModel) {
        super();
        childrenModel = hdChildrenModel;
        childName = hdChildrenModel.getChildrenName();
        photoUrl = hdChildrenModel.photo;
        birthday = hdChildrenModel.birthday;
        sex = hdChildrenModel.sex;
    }

    private void initViews()
    {
        titleText.setText(R.string.children_info);

        titleBack.setOnClickListener(new BackClickListener(this));

        avatar.setOnClickListener(new ChildAvatarClickListener(this));

        birthdayLayout.setOnClickListener(new BirthdayClickListener(this));

        boySex.setOnClickListener(new ChildSexSelectListener(this, "男"));
        girlSex.setOnClickListener(new ChildSexSelectListener(this, "女"));

        // Boy is marked first, and fillForm below then sets both images from the sex value.
        boySex.setImageResource(R.drawable.childreninfo_boy_selected);
        girlSex.setImageResource(0);

        fillForm(childName, photoUrl);
    }

    /**
     * Both URLs must be non-null. The avatar shows avaUrl while phoUrl is kept for the request,
     * and a non-empty photoUrl alone is enough for submitChildInfo to save.
     */
    final void updatePhoto(String avaUrl, String phoUrl)
    {
        if (avaUrl != null && phoUrl != null)
        {
            ImageProxy.displayAvatar(avatar, avaUrl);
            photoUrl = phoUrl;
        }
    }

    final void submitChildInfo()
    {
        // An empty name shows a toast and nothing else is checked or saved.
        String name = nameInput.getText().toString();
        if (TextUtils.isEmpty(name))
        {
            showToast(R.string.input_children_name_);
        }
        else
        {
            if (!childrenModel.getChildrenName().equals(name))
            {
                childName = name;
            }

            String tempBirthday = birthdayText.getText().toString();

            // The shown birthday is taken only when it is non-empty and differs from the model's
            // stored text.
            if(!TextUtils.isEmpty(tempBirthday) && !childrenModel.birthday.equals(tempBirthday))
            {
                birthday = tempBirthday;
            }

            // Slashes are removed before comparing the birthday: with model "20150308" and form
            // "2015/03/08" the values match, so the birthday alone triggers no save.
            if (!childName.equals(childrenModel.getChildrenName()) || !TextUtils.isEmpty(photoUrl)
                    || !birthday.replace("/", "").equals(childrenModel.birthday) || !sex.equals(childrenModel.sex))
            {
                saveChildInfo();
            }
        }
    }

    final void fillForm(String name, String avaUrl) {
        ImageProxy.displayAvatar(avatar, avaUrl, R.drawable.parentmode_avatar_boy_bg);
        // Cleared so that only a later updatePhoto counts as a new photo.
        photoUrl = "";

        if (!TextUtils.isEmpty(name)) {
            nameInput.setText(name);
        }

        // "0" or an empty value is treated as no birthday, and today's date is shown instead. A value containing "-"
        // or "/" is shown with "/" separators. Any other value is read as yyyyMMdd, so "20150308"
        // becomes "2015/03/08", and it needs at least 8 characters.
        if (!birthday.equals("0") && !TextUtils.isEmpty(birthday)) {
            if (birthday.contains("-") || birthday.contains("/")) {
                birthdayText.setText(birthday.replace("-", "/"));
            }
            else
            {
                birthdayText.setText(birthday.substring(0, 4) + "/" + birthday.substring(4, 6) + "/" + birthday.substring(6, 8));
            }

        } else {
            birthdayText.setText(TimeFormatter.formatNow("yyyy/MM/dd"));
        }

        // Any value other than "男" marks girl as selected.
        if (sex.equals("男"))
        {
            boySex.setImageResource(R.drawable.childreninfo_boy_selected);
            girlSex.setImageResource(0);
        }
        else
        {
            boySex.setImageResource(0);
            girlSex.setImageResource(R.drawable.childreninfo_girl_selected);
        }
    }

    final void showDatePicker()
    {
        DatePickerDialog datePickerDialog = new BirthdayDatePickerDialog(this, getActivity(), new DateSetListener(this), 2000, 1, 1);
        // 36500L makes the product long: 36500 × 86 400 000 = 3 153 600 000 000 ms, which would
        // overflow int arithmetic.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 36500L * 24 * 60 * 60 * 1000);
        GyLog.d("System.currentTimeMillis()=" + System.currentTimeMillis());

        datePickerDialog.show();
    }

    private void saveChildInfo()
    {
        // The loading state is shown before the request, and ChildInfoSaveCallback receives the
        // result.
        showLoading(true);

        UserInfoRequest.setChildrenInfo(sex, birthday, childName, photoUrl, new ChildInfoSaveCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_childreninfo, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Fields must be injected before initViews, which uses every one of them.
        Injector.inject(this, view);

        initViews();
    }
}
