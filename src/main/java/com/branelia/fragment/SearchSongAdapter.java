/*
 * List adapter for song search results. It draws fragment.songList as rows showing a title,
 * formatted duration and cover. Rows are recycled through a holder kept in the view tag, and each
 * bind attaches a new listener that opens the play screen for that song. The list is read live, so
 * changes show only after notifyDataSetChanged.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.MooerSongModel;
import com.cyrerex.lib.utils.ImageProxy;

class SearchSongAdapter extends BaseAdapter{
	
	final MooreSearchSongFragment fragment;
	Context context;
	
	public SearchSongAdapter(MooreSearchSongFragment fragment, Context context){
		this.fragment=fragment;
		this.context = context;
	}

	private void bindSong(SearchSongHolder holder, MooerSongModel model) {
		// A null model leaves the recycled row unchanged.
		if(model!=null){
			holder.name.setText(model.title);
			// For an integer duration, seconds are padded to two digits: 125 gives 125 % 60 = 5,
			// shown as 05; 130 gives 10, shown as it is.
			String second="00";
			if(model.duration%60==0)
				second="00";
			else if(model.duration%60>=10)
				second=model.duration%60+"";
			else 
				second="0"+model.duration%60;
			// Minutes are padded the same way but never rolled into hours, so 3700 seconds shows
			// as 61:40.
			String minute="00";
			if(model.duration/60==0)
				minute="00";
			else if(model.duration/60>=10)
				minute=model.duration/60+"";
			else
				minute="0"+model.duration/60+"";
			holder.time.setText("时长  "+minute+":"+second);
			ImageProxy.displayImage(holder.cover, model.coverPath);
		}
	}
	
	@Override
	public int getCount() {
		// A null list is reported as zero rows.
		return fragment.songList==null?0:fragment.songList.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.songList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable across reloads.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchSongHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_song, null);
			holder = new SearchSongHolder(this);
			holder.inject(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SearchSongHolder) convertView.getTag();
		}
		MooerSongModel item =  fragment.songList.get(position);
		bindSong(holder,  item);
		// A new listener is set on every bind because recycled views move between songs.
		convertView.setOnClickListener(new SearchSongClickListener(this, item));
		return convertView;
	}
}
