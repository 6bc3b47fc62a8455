/*
 * Applies the response to a child-profile update on the personal-info fragment. On success, the
 * matching child in the current user's cached list is replaced, listeners are notified through
 * EventBus, and the fragment redisplays the child's name and photo. The loading view is hidden
 * whether the request succeeds or fails.
 */
package com.branelia.fragment;

import com.branelia.AppState;
import com.branelia.event.EventBus;
import com.branelia.event.ResultCallback;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.response.ChildrenResponse;
import com.cyrerex.lib.http.HttpCallback;

class ChildrenUpdateCallback extends HttpCallback {
	final PersonalInfoFragment fragment;

	ChildrenUpdateCallback(PersonalInfoFragment _outer) {
		this.fragment = _outer;
	}

	public void onChildrenLoaded(ChildrenResponse paramBaseResponse) {
		fragment.showLoading(false);
		if (paramBaseResponse.isSuccess()) {
			// Replace the cached child with the updated one
			for (HDChildrenModel hdChildrenModel : AppState.getInstance().getCurrentUser().childrenList) {
				// Removing and re-adding at the same index keeps the child's position in the list.
				// The break right after stops the for-each from continuing over a modified list,
				// which would throw ConcurrentModificationException.
				if(hdChildrenModel.childrenId == paramBaseResponse.hdChildrenModel.childrenId){
					int index = AppState.getInstance().getCurrentUser().childrenList.indexOf(hdChildrenModel);
					AppState.getInstance().getCurrentUser().childrenList.remove(index);
					AppState.getInstance().getCurrentUser().childrenList.add(index,paramBaseResponse.hdChildrenModel);
					break;
				}
			}

			// The event is posted even when no cached child matched the returned id.
			EventBus.post(ResultCallback.class, true);
			fragment.childInfo = paramBaseResponse.hdChildrenModel;
			fragment.showChildInfo(fragment.childInfo.getChildrenName(), fragment.childInfo.photo);
		}
	}

	public void onChildrenFailed(ChildrenResponse paramBaseResponse, Throwable throwable) {
		fragment.showLoading(false);
	}

	@Override
	public int getRequestDelay() {
		return 0;
	}

	@Override
	public void onFailed(Object o, Throwable e) {
		onChildrenFailed((ChildrenResponse) o, e);
	}

	@Override
	public void onSuccess(Object o) {
		onChildrenLoaded((ChildrenResponse) o);
	}
}
