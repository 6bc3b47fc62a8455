/*
 * Click handler bound to one search result row. It opens the library detail screen for that
 * sheet's id, starting it with the adapter's context.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreLibraryDetailActivity;
import com.branelia.network.model.MooerSheetModel;

class SearchSheetClickListener implements View.OnClickListener {

	final SearchSheetAdapter adapter;
	final MooerSheetModel sheet;

	SearchSheetClickListener(SearchSheetAdapter adapter, MooerSheetModel sheet) {
		this.adapter = adapter;
		this.sheet = sheet;
	}

	@Override
	public void onClick(View v) {
		MooreLibraryDetailActivity.start(adapter.context,sheet.sheetId);
	}

}
