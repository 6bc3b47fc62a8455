/*
 * Shows the activity's radioList as rows with a file name, a total time and a playing indicator.
 * Rows are recycled through a ListenViewHolder kept in the view tag. bindItem rewrites every
 * field, so a reused row never keeps the previous item's text. A null radioList counts as zero
 * rows.
 */
package com.branelia.library;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.ListenModel;

class AllListenAdapter extends BaseAdapter{
	final AllListenActivity activity;
	private Context mcontext;
	
	AllListenAdapter(AllListenActivity activity, Context context) {
		this.activity = activity;
		this.mcontext = context;
	}
	
	private void bindItem(ListenViewHolder holder, ListenModel listenmodel) {
		if (listenmodel != null) {
			holder.nameView.setText(listenmodel.filename);
			// The total time is shown after a fixed prefix string.
			holder.timeView.setText("\u65f6\u95f4 " + listenmodel.getTotalTime());
			if (listenmodel.isPlaying) {
				holder.playingView.setVisibility(View.VISIBLE);
				// The ani_listen background is set again on each bind, and its drawable is then
				// cast to AnimationDrawable and started, so that resource must be a frame
				// animation.
				holder.playingView.setBackgroundResource(R.drawable.ani_listen);
				AnimationDrawable animationDrawable = (AnimationDrawable) holder.playingView.getBackground();
				animationDrawable.start();
			} else {
				// INVISIBLE rather than GONE keeps the indicator's space, so the row layout does
				// not shift when playback toggles.
				holder.playingView.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	@Override
	public int getCount() {
		return activity.radioList == null ? 0 : activity.radioList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.radioList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListenViewHolder viewholder ;
		if (convertView == null) {
			convertView = LayoutInflater.from(mcontext).inflate(
					R.layout.item_listen, null);
			viewholder = new ListenViewHolder(this);
			viewholder.injectViews(convertView);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ListenViewHolder) convertView.getTag();
		}
		bindItem(viewholder, activity.radioList.get(position));
		return convertView;
	}

}
