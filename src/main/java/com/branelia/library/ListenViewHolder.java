/*
 * Holds the views of one listen row together with its adapter. injectViews fills the @ResId fields
 * from the row view, so it must run before any of those fields is read.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * Views of one all-listen row, kept in the row's tag.
 */
class ListenViewHolder {
	@ResId(R.id.listen_item_name)
	TextView nameView;
	@ResId(R.id.listen_item_time)
	TextView timeView;
	@ResId(R.id.listen_item_playing)
	ImageView playingView;
	final AllListenAdapter adapter;

	ListenViewHolder(AllListenAdapter adapter) {
		this.adapter = adapter;
	}

	final void injectViews(View view) {
		Injector.inject(this, view);
	}
}
