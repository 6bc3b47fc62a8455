/*
 * Dialog listing the user's works from a paged API in a pull-to-refresh list. Showing it loads
 * page 1, pulling down reloads page 1 and pulling up loads the next page. Results build up in
 * items, which the adapter reads directly. Tapping a row passes its model to the listener and
 * closes the dialog. An empty first page closes the dialog with a toast, and nothing is requested
 * while no user is logged in.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.MixvideoListApi;
import com.branelia.network.model.WorksModel;
import com.branelia.network.response.WorksResponse;
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class DialogWorkList extends Dialog {
	@ResId(R.id.dialog_close_btn)
	private ImageView closeBtn;
	@ResId(R.id.listview)
	PullToRefreshListView listView;
	private static final String TAG_TEXT = "item_name";
	ArrayList<WorksModel> items = new ArrayList<>();
	BaseAdapter adapter;
	OnItemClickedListener itemClickListener;
	BaseFragmentActivity context;
	public DialogWorkList(BaseFragmentActivity context,OnItemClickedListener itemClickListener) {
		super(context, R.style.Transparent_Dialog);
		this.context=context;
		this.itemClickListener=itemClickListener;
		init();
	}
	final void getWorksList(final boolean refresh){
		// When logged out, only the refresh indicator is reset, so a pull gesture does not stay
		// spinning.
		if(AppState.getInstance().isLoggedIn()){
			final int pageIndex;
			final int pageSize=10;
			if(refresh){
				pageIndex=1;
			}else{
				// next page after the items already loaded
				int count = adapter.getCount();
				// The page index comes from the loaded count at 10 per page: 0 items give 1, 10
				// give 2, and 15 give 1 + 1 + 1 = 3.
				pageIndex=count/pageSize+1+(count%pageSize>0?1:0);
			}
			context.showLoading(true);
			MixvideoListApi.getMixvideoList(pageIndex, pageSize, new HttpCallback<WorksResponse>() {
				
				@Override
				public void onSuccess(WorksResponse response) {
					context.showLoading(false);
					listView.onRefreshComplete();
					if(response.isSuccess()){
						if(refresh){
							// Items are cleared only once the reply succeeds, so a failed refresh
							// keeps the old rows.
							items.clear();
						}
						if(response.worksModels!=null&&response.worksModels.size()>0){
							items.addAll(response.worksModels);
						}else{
							// pageIndex 1 covers the refresh case, where no works at all closes
							// the dialog. An empty later page only shows that there is no more
							// data.
							if(pageIndex==1){
								context.showToast(ResourceUtils.getString(R.string.app_str1080));
								dismiss();
							}else{
								context.showToast(R.string.network_no_more_data);
							}
						}
						adapter.notifyDataSetChanged();
					}
				}
				
				@Override
				public void onFailed(WorksResponse response, Throwable throwable) {
					context.showLoading(false);
					// A failure only hides the loading state and ends the refresh; items and the
					// adapter stay as they were.
					listView.onRefreshComplete();
				}
			});
		}else{
			listView.onRefreshComplete();
		}
	}
	private void initView() {
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		adapter=new MyAdapter();
		listView.setAdapter(adapter);
		listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The pull-to-refresh list may add header views, so the position is shifted by
				// their count and then range-checked. The dialog closes even when no item matches.
				int index = position - listView.getRefreshableView().getHeaderViewsCount();
				if (index >= 0 && index < items.size() && itemClickListener != null) {
					itemClickListener.onItemClicked(items.get(index));
				}
				dismiss();
			}
		});
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				getWorksList(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getWorksList(false);
			}
		});
	}

	protected void init() {
		View view = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_work_list, null);
		setContentView(view);

		Injector.inject(this, view);
		initView();
	}

	@Override
	public void show() {
		super.show();
		// Loading starts after super.show, so the loading indicator and any dismiss on an empty
		// result act on a dialog that is showing.
		getWorksList(true);
	}
	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			if(convertView==null){
				convertView=LayoutInflaterUtils.inflate(context, R.layout.dialog_work_list_item);
			}
			WorksModel model=items.get(position);
			TextView tv=(TextView) convertView.findViewById(R.id.dialog_list_item_name);
			// Recycled rows are filled again each time from items at the same position, with the
			// scene and lesson titles joined by a space.
			tv.setText(model.sceneTitle+" "+model.lessonTitle);
			return convertView;
		}
		
	}
}
