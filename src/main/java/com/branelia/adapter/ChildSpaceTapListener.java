/*
 * Click handler that opens ChildrenSpaceActivity for a message. Like ChildSpaceClickListener, it
 * passes childrenid when both the from and to ids are 0, and fromchildrenid otherwise.
 */
package com.branelia.adapter;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.network.model.ChildMessageModel;

class ChildSpaceTapListener implements View.OnClickListener {
    final CommentMessageAdapter adapter;

    final ChildMessageModel message;

    ChildSpaceTapListener(CommentMessageAdapter adapter, ChildMessageModel message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
    	// Example: from 12 and to 0 opens child 12.
    	if(message.fromchildrenid == 0 && message.tochildrenid == 0){
    		ChildrenSpaceActivity.start(adapter.activity, false, message.childrenid);
    	}else{
    		ChildrenSpaceActivity.start(adapter.activity, false, message.fromchildrenid);
    	}
    }
}
