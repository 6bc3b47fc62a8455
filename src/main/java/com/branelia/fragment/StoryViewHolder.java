package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.widget.LibraryHorizontalListView;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class StoryViewHolder {
	@ResId(R.id.story_hlv)
	LibraryHorizontalListView storyList;
	@ResId(R.id.story_name)
	TextView  storyName;
	@ResId(R.id.story_icon)
	ImageView storyIcon;
	@ResId(R.id.top_view)
	View topView;
	@ResId(R.id.red_point)
	ImageView redPoint;
	@ResId(R.id.story_hint)
	ImageView storyHint;
	/**
	 * Keeps the adapter that created the holder.
	 */
	final StoryAdapter fragment;
	
	StoryViewHolder(StoryAdapter fragment) {
		this.fragment = fragment;
	}

	final void injectViews(View view) {
		Injector.inject(this, view);
	}
}
