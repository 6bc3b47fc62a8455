/*
 * Lists children from StudyScoreApi.getTopLessonList for the scene, lesson and score passed to
 * start, in pages of ten. Both the first load and a pull down ask for page 1 and replace the list.
 * A pull up asks for a page number worked out from how many children are already held, and adds
 * the new children to the end. TopAdapter draws each row from the shared children list with its
 * rank, avatar and name.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.StudyScoreApi;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.response.TopStudentResponse;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * The children ranked above a score on one lesson, ten a page, where the finish page shows five.
 * Tapping a child opens their space.
 */
public class MoreTopChldrenActivity extends BaseFragmentActivity {
	@ResId(R.id.titlebar_back)
	private ImageView backButton;

	@ResId(R.id.titlebar_title)
	private TextView titleView;

	@ResId(R.id.more_top_children_lv)
	PullToRefreshListView childrenList;

	long sceneId;
	String lessonId;
	float score;
	/**
	 * Shared with TopAdapter, which reads it on every call, so it must change only on the main
	 * thread before notifyDataSetChanged.
	 */
	ArrayList<HDChildrenModel> children = new ArrayList<HDChildrenModel>();
	private TopAdapter adapter;

	public static void start(Context context, long sceneId, String lessonId, float score) {
		Intent intent = new Intent(context, MoreTopChldrenActivity.class);
		intent.putExtra("scene_id", sceneId);
		intent.putExtra("lesson_id", lessonId);
		intent.putExtra("score", score);
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_top_children);
		Injector.inject(this);
		sceneId = getIntent().getLongExtra("scene_id", 0);
		lessonId = getIntent().getStringExtra("lesson_id");
		score = getIntent().getFloatExtra("score", 0);
		titleView.setText(R.string.more_top_children);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		adapter = new TopAdapter();
		childrenList.setAdapter(adapter);
		childrenList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadChildren(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadChildren(false);
			}
		});
		loadChildren(true);
	}

	void loadChildren(final boolean refresh) {
		// The page follows from the count already loaded: with 20 children the next page is
		// 20/10+1+0 = 3, and with 25 it is 2+1+1 = 4.
		int page = refresh ? 1 : children.size() / 10 + 1 + (children.size() % 10 > 0 ? 1 : 0);
		showLoading(true);
		StudyScoreApi.getTopLessonList(page, 10, sceneId, lessonId, score, new HttpCallback<TopStudentResponse>() {
			@Override
			public void onSuccess(TopStudentResponse response) {
				showLoading(false);
				childrenList.onRefreshComplete();
				// An unsuccessful response changes nothing, so a failed refresh keeps the rows
				// already shown.
				if (response.isSuccess()) {
					if (refresh) {
						// The list is cleared only once a refresh succeeds, so the old rows stay
						// visible while the request runs.
						children.clear();
					}
					if (response.childrenModels != null && response.childrenModels.size() > 0) {
						children.addAll(response.childrenModels);
					} else if (!refresh) {
						// An empty page on pull up means the end of the list; an empty refresh
						// just leaves the list blank without a toast.
						showToast(R.string.network_no_more_data);
					}
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailed(TopStudentResponse response, Throwable error) {
				showLoading(false);
				// The refresh spinner must be released on failure too, or the list would stay in
				// its refreshing state.
				childrenList.onRefreshComplete();
			}
		});
	}

	private class TopAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return children.size();
		}

		@Override
		public Object getItem(int position) {
			return children.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the id, as does the rank shown in the row.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflates with a null parent and reuses convertView afterwards, so every field
				// below is set again on each call.
				convertView = LayoutInflater.from(MoreTopChldrenActivity.this).inflate(R.layout.item_more_top_child, null);
			}
			final HDChildrenModel child = children.get(position);
			((TextView) convertView.findViewById(R.id.top_child_rank)).setText(String.valueOf(position + 1));
			ImageProxy.displayAvatar((ImageView) convertView.findViewById(R.id.avatar), child.photo);
			((TextView) convertView.findViewById(R.id.top_child_name)).setText(child.getChildrenName());
			// A new listener is bound on each call, so a recycled row opens the child it shows
			// now, not the child it showed before.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ChildrenSpaceActivity.start(MoreTopChldrenActivity.this, false, child.childrenId);
				}
			});
			return convertView;
		}
	}
}
