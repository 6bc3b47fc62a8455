/*
 * Lists locally stored recordings read from ProductionDbManager and lets each one be deleted,
 * uploaded or shared. Every change is followed by reloadList, which re-reads the whole table into
 * the adapter. An upload opens a progress dialog that updateUploadProgress feeds and
 * showUploadDialog(false) closes. showWinMedal stacks a WinMedalFragment over the host's
 * fragment_layout container.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.db.ProductionDbManager;
import com.branelia.network.api.UploadApi;
import com.branelia.network.model.WorksModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.utility.ResourceUtils;
import com.branelia.utility.ShareUtils;
import com.branelia.widget.DialogUploadProgress;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 未上传的录音列表
 */
public class UnpublishWorksFragment extends BaseFragment {

	@ResId(R.id.plv)
	private PullToRefreshListView listView;

	private UnpublishWorksAdapter adapter;

	HDSceneInfoResponse sceneInfo;

	private DialogUploadProgress uploadDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// When the fragment is restored from saved state, it hides itself before the normal
			// creation continues.
			getFragmentManager().beginTransaction().hide(this).commit();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_workslist, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);

		initViews();
	}

	private void initViews() {
		adapter = new UnpublishWorksAdapter(this);
		listView.setAdapter(adapter);
		// Pulling to refresh is turned off because the data comes only from the local database.
		listView.setMode(Mode.DISABLED);

		reloadList();
	}

	void deleteWorkById(long productionId) {
	}

	void deleteWork(int id) {
		ProductionDbManager db = new ProductionDbManager(getActivity());
		// The database API takes the id as a string.
		db.deleteProduction(id + "");
		db.closeDB();
		// The database is closed before reloading, because reloadList opens its own manager.
		reloadList();
	}

	void uploadWork(WorksModel model) {
		// The dialog is opened before the request, so progress updates from the upload have a
		// target.
		showUploadDialog(true);
		// 上传
		UploadApi.uploadMixVideo(model.sceneId, model.lessonId, model.score, model.filePath,
				new UploadWorkCallback(this, model));
	}

	void shareWork(String mixId, String sceneName) {

		final String shareTitile = getActivity().getResources().getString(R.string.app_name);
		String template = ResourceUtils.getString(R.string.app_str1033);
		String namedContent;
		// In the template, "*" is replaced by the default child's name; any exception there, such
		// as having no default child, falls back to the user's name.
		try {
			namedContent = template.replace("*",
					AppState.getInstance().getCurrentUser().getDefaultChildren().getChildrenName());
		} catch (Exception e) {
			// 没有默认孩子时使用用户名
			namedContent = template.replace("*", AppState.getInstance().getCurrentUser().name);
		}
		// "#" in the template becomes the scene name.
		final String shareContent = namedContent.replace("#", sceneName);

		// The share link carries the uploaded mix id as its only parameter.
		String shareUrl = "http://share.example:8080/app/share.jsp?mixvideoId=" + mixId;
		ShareUtils.shareVideo(getActivity(), shareTitile, shareContent, shareUrl);
	}

	void showUploadDialog(boolean show) {
		if (show) {
			// Each call creates a new dialog and replaces the stored reference.
			uploadDialog = new DialogUploadProgress(getParentActivity());
			uploadDialog.show();
		} else {
			if (uploadDialog != null) {
				uploadDialog.dismiss();
			}
		}
	}

	private void reloadList() {
		ProductionDbManager db = new ProductionDbManager(getActivity());
		// The adapter's list is emptied and refilled, so the screen always mirrors the database
		// exactly.
		adapter.getItems().clear();
		adapter.getItems().addAll(db.getProductionList());
		db.closeDB();
		// An empty view is built only when the table has no rows.
		if (adapter.getItems().size() <= 0) {
			constructEmptyView(listView.getRefreshableView(), getString(R.string.no_record_), null);
		}
		adapter.notifyDataSetChanged();
		adapter.closeAllItems();
	}

	public void updateUploadProgress(int total, int current) {
		// Progress reports arriving when no dialog exists are dropped.
		if (uploadDialog != null) {
			uploadDialog.updateProgress(total, current);
		}
	}

	public boolean showWinMedal(String hdsceneInfoStr) {
		// Returns false and adds nothing for a null or empty scene string.
		if (TextUtils.isEmpty(hdsceneInfoStr)) {
			return false;
		}

		FragmentManager fm = getParentActivity().getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		WinMedalFragment winFragment = new WinMedalFragment();
		Bundle args = new Bundle();
		args.putString("extra0", hdsceneInfoStr);
		args.putInt("extra1", -1);
		winFragment.setArguments(args);
		winFragment.setOnCloseListener(new WinMedalCloseListener(this));

		transaction.add(R.id.fragment_layout, winFragment);
		transaction.addToBackStack(winFragment.toString());
		// commitAllowingStateLoss lets this run even after the activity has saved its state, at
		// the cost of losing the transaction if state is restored.
		transaction.commitAllowingStateLoss();
		return true;
	}
}
