/*
 * On click, opens MooreLibraryDetailActivity for the sheetId of item 0 of the group captured at
 * bind time. It is set on the first slot's GifView in two-item rows.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreLibraryDetailActivity;
import com.branelia.network.model.MooerSheetGroupModel;

class SheetFirstGifClickListener implements View.OnClickListener {
	final LibraryAdapter adapter;
	final MooerSheetGroupModel m;

	SheetFirstGifClickListener(LibraryAdapter adapter, MooerSheetGroupModel model) {
		this.adapter = adapter;
		m = model;
	}

	@Override
	public void onClick(View v) {
		MooreLibraryDetailActivity.start(adapter.context, m.list.get(0).sheetId);
	}

}
