/*
 * View holder for a song search row; inject() has Injector fill the three @ResId-annotated views
 * from the inflated row.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class SearchSongHolder {
	
	final SearchSongAdapter adapter;
	
	SearchSongHolder(SearchSongAdapter adapter) {
		this.adapter = adapter;
	}
	
	@ResId(R.id.song_cover)
	ImageView cover;
	
	@ResId(R.id.song_name)
	TextView name;
	
	@ResId(R.id.song_time)
	TextView time;
	
	/**
	 * Call this once on a newly inflated row before binding, otherwise the view fields stay null.
	 */
	final void inject(View view){
		Injector.inject(this, view);
	}
}
