/*
 * List adapter for sheet search results. It draws fragment.sheetList as rows showing a cover,
 * title, content and download marker. Rows are recycled through a holder kept in the view tag and
 * rebound on every getView, and each gets a new click listener that opens that sheet's detail
 * page. The adapter keeps no copy of the data, so changes to sheetList appear only after
 * notifyDataSetChanged, which the search callback calls.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.MooerSheetModel;
import com.cyrerex.lib.utils.ImageProxy;

class SearchSheetAdapter extends BaseAdapter {

	final MooreSearchSheetFragment fragment;
	Context context;

	public SearchSheetAdapter(MooreSearchSheetFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	private void bindSheet(SearchSheetHolder holder, MooerSheetModel model) {
		// A null model leaves a recycled row showing its previous content.
		if (model != null) {
			ImageProxy.displayImage(holder.cover, model.coverPath2);
			holder.name.setText(model.title);
			holder.content.setText(model.content);
			// Both branches set the visibility so a recycled row never keeps another sheet's icon.
			if(model.isDownLoad()){
				holder.downloadIcon.setVisibility(View.VISIBLE);
			}else{
				holder.downloadIcon.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public int getCount() {
		// A null list is reported as zero rows.
		return fragment.sheetList == null ? 0 : fragment.sheetList.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.sheetList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are simply positions, so they are not stable across reloads.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchSheetHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_sheet, null);
			holder = new SearchSheetHolder(this);
			holder.inject(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SearchSheetHolder) convertView.getTag();
		}
		MooerSheetModel item = fragment.sheetList.get(position);
		bindSheet(holder, item);
		// A new listener is set on every bind because recycled views move between sheets.
		convertView.setOnClickListener(new SearchSheetClickListener(this, item));
		return convertView;
	}
}
