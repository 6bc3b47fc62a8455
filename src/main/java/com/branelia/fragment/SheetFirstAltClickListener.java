/*
 * On click, opens MooreLibraryDetailActivity with the adapter's context and the sheetId of item 0
 * of the group captured at bind time. It is set on the GifView of one-item rows.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreLibraryDetailActivity;
import com.branelia.network.model.MooerSheetGroupModel;

class SheetFirstAltClickListener implements View.OnClickListener {
	final LibraryAdapter adapter;
	final MooerSheetGroupModel m;
	SheetFirstAltClickListener(LibraryAdapter adapter, MooerSheetGroupModel model) {
		this.adapter = adapter;
		m = model;
	}

	@Override
	public void onClick(View v) {
		MooreLibraryDetailActivity.start(adapter.context, m.list.get(0).sheetId);
	}

}
