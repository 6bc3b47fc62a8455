/*
 * View holder for a sheet search row; inject() has Injector fill the four @ResId-annotated fields
 * from the inflated row.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class SearchSheetHolder {

	@ResId(R.id.sheet_cover)
	ImageView cover;

	@ResId(R.id.sheet_name)
	TextView name;

	@ResId(R.id.sheet_content)
	TextView content;

	@ResId(R.id.sheet_isdownload)
	ImageView downloadIcon;

	final SearchSheetAdapter adapter;

	SearchSheetHolder(SearchSheetAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Must be called once on a newly inflated row before binding, otherwise the view fields stay
	 * null.
	 */
	final void inject(View view) {
		Injector.inject(this, view);
	}
}
