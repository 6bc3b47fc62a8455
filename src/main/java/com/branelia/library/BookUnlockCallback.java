/*
 * Handles the reply to a book unlock request made from the book list screen. On success it
 * notifies ResultCallback and BooleanEventListener subscribers, plays a sound and fades out the
 * lock, background and text of the tapped item before reloading the list; on failure it only hides
 * the loading indicator.
 */
package com.branelia.library;

import com.branelia.channelmobileteacher.R;
import com.branelia.event.BooleanEventListener;
import com.branelia.event.EventNotifier;
import com.branelia.event.ResultCallback;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.utility.AnimationHelper;
import com.cyrerex.lib.http.HttpCallback;

class BookUnlockCallback extends HttpCallback {
	final BookListActivity bookActivity;

	BookUnlockCallback(BookListActivity activity) {
		super();
		bookActivity = activity;
	}

	public void handleFailure(GyBaseResponse response , Throwable e) {
		bookActivity.showLoading( false );
	}

	/**
	 * Loading is hidden first so that it is cleared for both success and an unsuccessful response.
	 */
	public void handleResponse(GyBaseResponse response) {
		bookActivity.showLoading( false );
		if (response.isSuccess()) {
			EventNotifier.post(ResultCallback.class, true );
			EventNotifier.post(BooleanEventListener.class, true );
			SoundEffectManager.getInstance().playSound(1005);
			bookActivity.tappedHolder.lockImg.setImageResource( R.drawable.more_category_unlock_bg);
			// The three fades run in parallel for 1000 ms from opaque to transparent; only the
			// lock image gets a listener.
			AnimationHelper.fade( 1000, bookActivity.tappedHolder.lockImg ,1.0f , 0f ,new MenuAnimationListener(this ));
			AnimationHelper.fade( 1000, bookActivity.tappedHolder.guabiBg ,1.0f , 0f ,null );
			AnimationHelper.fade( 1000, bookActivity.tappedHolder.guabiText ,1.0f , 0f ,null );
			
			bookActivity.loadData();
		} 
	}

	/**
	 * The HTTP layer passes plain Objects, so both entry points cast to GyBaseResponse before
	 * delegating.
	 */
	@Override
	public void onFailed(Object o, Throwable e) {
		handleFailure((GyBaseResponse) o, e);
	}

	@Override
	public void onSuccess(Object o) {
		handleResponse((GyBaseResponse) o);
	}

}
