/*
 * Retry action for a failed library refresh. A click calls loadData(true, true) on the callback's
 * fragment.
 */
package com.branelia.fragment;

import android.view.View;

class LibraryRetryClickListener implements View.OnClickListener{
    LibraryRetryClickListener(LibraryListCallback c){
        _c = c;
    }
    final LibraryListCallback _c;
    @Override
    public void onClick(View v) {
        _c.mContext.loadData(true, true);
    }
    
}
