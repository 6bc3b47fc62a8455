/*
 * View holder for a sheet row: inject() passes this holder and the inflated row to Injector, which
 * fills the four @ResId-annotated view fields.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class MyFragmentSheetHolder {

	final MyFragmentSheetAdapter adapter;
	
	 MyFragmentSheetHolder(MyFragmentSheetAdapter adapter) {
		 this.adapter = adapter;
	}
	
	@ResId(R.id.moore_cover)
	ImageView cover;
	
	@ResId(R.id.moore_name)
	TextView name;
	
	@ResId(R.id.moore_des)
	TextView description;
	
	@ResId(R.id.moore_isdownload)
	ImageView downloadIcon;
	
	/**
	 * Must run once on a newly inflated row before the adapter binds data to it, or the view
	 * fields stay null.
	 */
	final void inject(View view){
		Injector.inject(this, view);
	}
}
