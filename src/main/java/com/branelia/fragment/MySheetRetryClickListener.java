/*
 * Retry action for a failed sheet list refresh. A click calls loadData(true) on the callback's
 * fragment.
 */
package com.branelia.fragment;

import android.view.View;

class MySheetRetryClickListener implements View.OnClickListener{
    final MySheetListCallback _c;
    MySheetRetryClickListener(MySheetListCallback c){
        _c = c;
    }
    @Override
    public void onClick(View v) {
        _c.mContext.loadData(true);
    }
}
