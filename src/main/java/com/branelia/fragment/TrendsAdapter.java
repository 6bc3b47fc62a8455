/*
 * Shows the fragment's trends icons as image cells, recycling each cell's TrendsItemHolder through
 * the view tag and setting its cover from the model's resource id.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.TrendsIconModel;

class TrendsAdapter extends BaseAdapter{
	private Context context;
	final TrendsIcomFragment fragment;
	public TrendsAdapter(TrendsIcomFragment fragment, Context context){
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public int getCount(){
		// A null model list counts as empty, so no rows are requested.
		return fragment.models != null ? fragment.models.size() : 0;
	}

	@Override
	public Object getItem(int position){
		return fragment.models.get(position);
	}

	@Override
	public long getItemId(int position){
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup){
		TrendsItemHolder itemholder;
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.item_trendsicon, null);
			itemholder = new TrendsItemHolder(this);
			itemholder.injectViews(view);
			view.setTag(itemholder);
		}else{
			itemholder = (TrendsItemHolder)view.getTag();
		}
		// The model is read fresh on each call, so a recycled cell shows the icon for its current
		// position.
		TrendsIconModel trendsiconmodel = fragment.models.get(position);
		itemholder.coverView.setImageResource(trendsiconmodel.resId);
		return view;
	}
}
