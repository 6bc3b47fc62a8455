/*
 * On click, opens MooreLibraryDetailActivity with the adapter's context and the sheetId of item 1
 * of the group captured at bind time. It is set on the second slot's GifView in three-item rows.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreLibraryDetailActivity;
import com.branelia.network.model.MooerSheetGroupModel;

class SheetSecondClickListener implements View.OnClickListener{
    final LibraryAdapter adapter;
    final MooerSheetGroupModel m;
    SheetSecondClickListener(LibraryAdapter adapter, MooerSheetGroupModel model){
        this.adapter = adapter;
        m = model;
    }
    @Override
    public void onClick(View v) {
        MooreLibraryDetailActivity.start(adapter.context,m.list.get(1).sheetId);
    }
    
}
