/*
 * Supplies trace list rows from the fragment's children list, reusing each row's TraceItemHolder
 * through the view tag and rebinding it to the child at the position.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;

class TraceAdapter extends BaseAdapter{
	private Context context;
	final TraceFragment fragment;

	public TraceAdapter(TraceFragment fragment, Context context){
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public Object getItem(int position){
		// Items are not exposed; rows read fragment.children directly, and every id is 0.
		return null;
	}

	@Override
	public long getItemId(int position){
		return 0;
	}

	@Override
	public int getCount(){
		return fragment.children.size();
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup){
		TraceItemHolder tracitemholder;
		// A new view gets its holder wired once, with views injected and click listeners set,
		// before any bind.
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.item_trace, null);
			tracitemholder = new TraceItemHolder(this);
			tracitemholder.injectViews(view);
			view.setTag(tracitemholder);
		}else{
			tracitemholder = (TraceItemHolder)view.getTag();
		}

		tracitemholder.bindData(fragment.children.get(position));
		return view;
	}
}
