/*
 * Lists the signed-in user's published works in a pull-to-refresh list and lets each work be
 * deleted or shared. Loading runs in pages of ten through MixvideoListApi, and WorksLoadCallback
 * is told whether a load restarts from page 1 and which page it requested. A registered
 * BooleanEventListener and a refresh listener feed back into the same loadPage method.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branelia.channelmobileteacher.R;
import com.branelia.AppState;
import com.branelia.event.BooleanEventListener;
import com.branelia.network.api.MixvideoListApi;
import com.branelia.utility.ResourceHelper;
import com.branelia.utility.ShareUtils;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 已发布的作品列表
 * 
 */
public class PublishWorksFragment extends BaseFragment {
	@ResId(R.id.plv)
	PullToRefreshListView listView;
	PublishWorksAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// A fragment rebuilt from saved state hides itself in a transaction before the base class
		// finishes creating it.
		if (savedInstanceState != null) {
			getFragmentManager().beginTransaction().hide(this).commit();
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_workslist, null);
	}

	private BooleanEventListener observer = new PublishWorksCallback(this);

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);

		// The observer is registered before the first page is requested in initList.
		addAutoUnregisterObserver(observer);

		initList();
	}

	private void initList() {
		adapter = new PublishWorksAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PublishWorksRefreshListener(this));

		loadPage(true);
	}

	void deleteWork(String videoId) {
		showLoading(true);
		MixvideoListApi.deleteMixvideo(videoId, new DeleteWorkCallback(this));
	}

	/**
	 * '*' in the template becomes the default child's name; if reading it throws for any reason,
	 * the user's own name is used instead, and '#' then becomes the class name.
	 */
	final void shareWork(String mixId, String className) {

		String title = getActivity().getResources().getString(R.string.app_name);
		String format = ResourceHelper.getString(R.string.app_str1033);
		String text = null;
		try {
			text = format.replace("*", AppState.getInstance().getCurrentUser().getDefaultChildren().getChildrenName());
		} catch (Exception e) {
			text = format.replace("*", AppState.getInstance().getCurrentUser().name);
		}
		String content = text.replace("#", className);
		String url = "http://share.example:8080/guaeng/share.jsp?mixvideoId=" + mixId;
		ShareUtils.shareVideo(getActivity(), title, content, url);
	}

	void loadPage(boolean resume) {

		// Nothing is requested when no user is logged in.
		if (AppState.getInstance().isLoggedIn()) {
			int page = 0;
			if (resume) {
				page = 1;
			} else {
				// 根据已加载的条数推算下一页页码
				int pageSize = 10;
				int count = adapter.getModels().size();

				// With 20 items loaded this gives 20 / 10 + 1 = 3; with 25 it gives 2 + 1 = 3, and
				// the remainder of 5 raises it to 4.
				page = count / pageSize + 1;
				if (count % pageSize > 0) {
					page++;
				}

			}

			showLoading(true);
			// The page size of 10 matches pageSize above, which the next-page estimate relies on.
			MixvideoListApi.getMixvideoList(page, 10, new WorksLoadCallback(this, resume, page));
		}
	}
}
