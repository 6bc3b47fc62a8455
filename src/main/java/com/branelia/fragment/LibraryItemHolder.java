/*
 * Caches the views of one library row so LibraryAdapter can rebind a recycled row without looking
 * them up again. The fields form three groups, one layout each for groups of one, two or three
 * items. In the two- and three-item groups, the suffixes a, b and c mark the first, second and
 * third slot. Each slot pairs an ImageView and a GifView for one cover with a caption TextView.
 * bindViews hands this holder and the row view to Injector.inject, which matches each field to its
 * @ResId.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.widget.GifView;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class LibraryItemHolder {
	@ResId(R.id.library_layout1) LinearLayout layout1;
	@ResId(R.id.library_cover01_1) ImageView cover01;
	@ResId(R.id.library_gif01_1) GifView gif01;
	@ResId(R.id.library_content_01_1) TextView content01;
	@ResId(R.id.library_layout2) LinearLayout layout2;
	@ResId(R.id.library_cover02_1) ImageView cover02a;
    @ResId(R.id.library_gif02_1) GifView gif02a;
	@ResId(R.id.library_content_02_1) TextView content02a;
	@ResId(R.id.library_cover02_2) ImageView cover02b;
    @ResId(R.id.library_gif02_2) GifView gif02b;
	@ResId(R.id.library_content_02_2) TextView content02b;
	@ResId(R.id.library_layout3) LinearLayout layout3;
	@ResId(R.id.library_cover03_1) ImageView cover03a;
    @ResId(R.id.library_gif03_1) GifView gif03a;
	@ResId(R.id.library_content_03_1) TextView content03a;
	@ResId(R.id.library_cover03_2) ImageView cover03b;
    @ResId(R.id.library_gif03_2) GifView gif03b;
	@ResId(R.id.library_content_03_2) TextView content03b;
	@ResId(R.id.library_cover03_3) ImageView cover03c;
    @ResId(R.id.library_gif03_3) GifView gif03c;
	@ResId(R.id.library_content_03_3) TextView content03c;
	final LibraryAdapter adapter;
	
	LibraryItemHolder(LibraryAdapter adapter){
		this.adapter = adapter;
	}
	final void bindViews(View view){
		Injector.inject(this, view);
	}
	
}
