/*
 * Handles a tap on one of CommentAdapter's two header rows: it opens CommentListActivity with the
 * row position, then clears that row's badge state.
 */
package com.branelia.adapter;

import android.view.View;
import android.widget.ImageView;

import com.branelia.library.CommentListActivity;
import com.branelia.receiver.GexinPushReceiver;

class CommentTopClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	final int position;
    final ImageView redPoint;

    CommentTopClickListener(CommentAdapter adapter, int position, ImageView redPoint) {
        this.adapter = adapter;
        this.position = position;
        this.redPoint = redPoint;
    }

    @Override
    public void onClick(View v) {
		CommentListActivity.start(adapter.context, position);
		// Row 0 resets the comment count and the red-point flag and calls
		// GexinPushReceiver.setPl(false); row 1 resets only the like count. The badge is hidden at
		// once, and the refresh keeps it hidden on rebind.
		if(position == 0){
			adapter.setCommentCount(0);
			redPoint.setVisibility(View.GONE);
			adapter.setCommentRedPoint(false);
			GexinPushReceiver.setPl(false);
			adapter.notifyDataSetChanged();
		}else{
			adapter.setLikeCount(0);
			redPoint.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		}
    }
}
