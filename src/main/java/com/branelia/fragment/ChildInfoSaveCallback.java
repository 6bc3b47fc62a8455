/*
 * Handles the server's reply to saving a child's profile, updating the cached user and the form.
 */
package com.branelia.fragment;

import com.branelia.AppState;
import com.branelia.event.EventBus;
import com.branelia.event.ResultCallback;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.response.ChildrenResponse;
import com.cyrerex.lib.http.HttpCallback;

import java.util.List;

/**
 * The saved child replaces the cached one of the same id and is shown again.
 */
class ChildInfoSaveCallback extends HttpCallback<ChildrenResponse> {
	final ChildrenInfoFragment fragment;

	ChildInfoSaveCallback(ChildrenInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ChildrenResponse response) {
		fragment.showLoading(false);
		if (response.isSuccess()) {
			List<HDChildrenModel> children = AppState.getInstance().getCurrentUser().childrenList;
			// When childrenList is null the cache is left alone, but the form below is still
			// refreshed; only the first child with a matching id is replaced.
			for (int i = 0; children != null && i < children.size(); i++) {
				if (children.get(i).childrenId == response.hdChildrenModel.childrenId) {
					children.set(i, response.hdChildrenModel);
					break;
				}
			}
			// Posted after the cache has been updated, so a listener that reads the cached
			// children finds the saved one.
			EventBus.post(ResultCallback.class, true);
			fragment.childrenModel = response.hdChildrenModel;
			// The form is refilled from the server's copy, not from what was typed.
			fragment.fillForm(fragment.childrenModel.getChildrenName(), fragment.childrenModel.photo);
		}
	}

	@Override
	public void onFailed(ChildrenResponse response, Throwable error) {
		fragment.showLoading(false);
	}
}
