/*
 * Holds the views of one book row for MooreBookReaderAdapter. Each @ResId field names a layout id,
 * and bindViews passes this holder and the inflated row to Injector.inject.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class BookItemHolder {
	@ResId(R.id.cover) ImageView cover;
	@ResId(R.id.cover_unluck) ImageView coverUnluck;
	@ResId(R.id.content) TextView content;
    @ResId(R.id.guabi_layout) LinearLayout guabiLayout;
    @ResId(R.id.guabi_num) TextView guabiNum;
    final MooreBookReaderAdapter adapter;
    
	BookItemHolder(MooreBookReaderAdapter adapter){
		this.adapter = adapter;
	}
	final void bindViews(View view){
		Injector.inject(this, view);
	}
	
}
