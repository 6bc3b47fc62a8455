/*
 * Shows a group passed in the arguments and sends a request to join it. newInstance stores the
 * GroupModel; onViewCreated reads it back, fills the icon, name, number and introduction, and
 * wires the back and submit buttons. Submit calls apply, which checks the typed message and sends
 * it with the group id through GroupApi.applyIntoGroup.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.GroupApi;
import com.branelia.network.model.GroupModel;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * 申请加入群组: shows the found group and sends a join request with a verification message.
 */
public class GroupApplyForJoinFragment extends BaseFragment {
	@ResId(R.id.titlebar_back)
	private ImageView backButton;

	@ResId(R.id.titlebar_title)
	private TextView titleText;

	@ResId(R.id.apply_group_icon)
	private ImageView iconView;

	@ResId(R.id.apply_group_name)
	private TextView nameView;

	@ResId(R.id.apply_group_number)
	private TextView numberView;

	@ResId(R.id.apply_group_introduce)
	private TextView introduceView;

	/**
	 * Package-visible, unlike the other views; apply reads its text.
	 */
	@ResId(R.id.apply_content)
	EditText contentEdit;

	@ResId(R.id.apply_submit)
	private View submitButton;

	GroupModel group;

	public static GroupApplyForJoinFragment newInstance(GroupModel group) {
		GroupApplyForJoinFragment fragment = new GroupApplyForJoinFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("group_model", group);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_group_apply, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);
		// The group must be in the arguments; every view below reads from it.
		group = (GroupModel) getArguments().getSerializable("group_model");
		titleText.setText(R.string.group_join_apply);
		ImageProxy.displayAvatar(iconView, group.groupphoto);
		nameView.setText(group.groupname);
		// Label and value are joined directly, so group id 123 shows as the label followed by 123
		// with no separator added here.
		numberView.setText(getString(R.string.group_number) + group.groupId);
		introduceView.setText(getString(R.string.group_introduce) + group.groupcontent);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				apply();
			}
		});
	}

	/**
	 * An empty verification message is refused with a hint. A sent request closes this page.
	 */
	void apply() {
		// Trimmed first, so a message of spaces only counts as empty.
		String content = contentEdit.getText().toString().trim();
		if (content.length() == 0) {
			showToast(R.string.group_apply_empty);
			return;
		}
		showLoading(true);
		GroupApi.applyIntoGroup(group.groupId, content, new HttpCallback<GyBaseResponse>() {
			@Override
			public void onSuccess(GyBaseResponse response) {
				showLoading(false);
				// An unsuccessful response only hides the loading view, so the page and the typed
				// message stay for another try.
				if (response.isSuccess()) {
					showToast(R.string.group_apply_sent);
					// Leaves through the activity's back handling rather than finishing the
					// activity.
					getActivity().onBackPressed();
				}
			}

			@Override
			public void onFailed(GyBaseResponse response, Throwable error) {
				showLoading(false);
			}
		});
	}
}
