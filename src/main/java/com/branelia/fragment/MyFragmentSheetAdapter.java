/*
 * List adapter that draws the my-page fragment's sheets as rows showing a cover, title,
 * description and download marker. It holds no copy of the data and reads fragment.sheets on every
 * call, so the fragment must call notifyDataSetChanged after changing that list. Rows are recycled
 * through a holder kept in the view tag, and every bind attaches a new click listener that opens
 * that row's sheet.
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

class MyFragmentSheetAdapter extends BaseAdapter {

	final MooreMyFragment fragment;
	Context context;
	
	public MyFragmentSheetAdapter(MooreMyFragment fragment, Context context){
		this.fragment=fragment;
		this.context = context;
	}
	
	/**
	 * A null model leaves a recycled row showing whatever it displayed last.
	 */
	private void bindSheet(MyFragmentSheetHolder holder, MooerSheetModel model) {
		if(model!=null){
			ImageProxy.displayImage(holder.cover, model.coverPath2);
			holder.name.setText(model.title);
			holder.description.setText(model.content);
			// Both branches set the visibility, so a recycled row never keeps the icon from the
			// sheet it showed before.
			if(model.isDownLoad()){
				holder.downloadIcon.setVisibility(View.VISIBLE);
			}else{
				holder.downloadIcon.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be attached before any data has
		// loaded.
		return fragment.sheets == null ? 0 : fragment.sheets.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyFragmentSheetHolder holder;
		if (convertView == null) {
			// Inflation happens only for a new row; recycled rows reuse the holder stored in their
			// tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_moore_my, null);
			holder = new MyFragmentSheetHolder(this);
			holder.inject(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MyFragmentSheetHolder) convertView.getTag();
		}
		MooerSheetModel item = fragment.sheets.get(position);
		bindSheet(holder, item);
		// A fresh listener is set on every bind because a recycled view may have belonged to
		// another sheet.
		convertView.setOnClickListener(new MyFragmentSheetClickListener(this, item));
		return convertView;
	}
}
