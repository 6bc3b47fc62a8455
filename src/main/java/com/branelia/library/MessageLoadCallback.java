/*
 * Handles the result of a message-list request for ChatActivity. Either outcome first hides the
 * loading view and ends the pull-to-refresh state. On success, each returned message is passed to
 * ChildMessageManager. Then either the whole list is replaced and scrolled to the bottom
 * (refresh), or the page is added at the top as older history.
 */
package com.branelia.library;

import com.branelia.channelmobileteacher.R;
import com.branelia.manager.ChildMessageManager;
import com.branelia.network.model.ChildMessageModel;
import com.branelia.network.response.ChildMessageRespose;
import com.cyrerex.lib.http.HttpCallback;

import java.util.ArrayList;
import java.util.Collections;

class MessageLoadCallback extends HttpCallback {

	final ChatActivity activity;
	final boolean refresh;

	MessageLoadCallback(ChatActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	public void handleSuccess(ChildMessageRespose reponse) {
		activity.showLoading(false);
		activity.chatList.onRefreshComplete();
		// A response that is not a success changes no data.
		if (reponse.isSuccess()) {
			if (reponse.childMessageList != null && reponse.childMessageList.size() > 0) {
				for (int i = 0; i < reponse.childMessageList.size(); i++) {
					ChildMessageManager.getInstance().addChatMessage(reponse.childMessageList.get(i));
				}
			}
			if (refresh) {
				activity.chatMessages.clear();
				ArrayList<ChildMessageModel> temp = reponse.childMessageList;
				if (temp != null) {
					// The page is reversed before display, in place in the response's own list: a
					// page [c, b, a] shows as a, b, c from top to bottom.
					Collections.reverse(temp);
					activity.chatMessages.addAll(temp);
				}
				activity.listAdapter.notifyDataSetChanged();
				// The scroll is posted 200 ms later instead of run at once, after the adapter has
				// been told of the new data.
				activity.getHandler().postDelayed(new ScrollToBottomTask(this), 200);

			} else {
				// When loading older history, an empty or null page shows the "nomore" toast and
				// leaves the list as it is.
				if (reponse.childMessageList == null || reponse.childMessageList.size() == 0) {
					activity.showToast(activity.getString(R.string.nomore));
				} else {
					ArrayList<ChildMessageModel> temp = reponse.childMessageList;
					Collections.reverse(temp);
					// Added at index 0, so the older page sits above the messages already shown.
					activity.chatMessages.addAll(0, temp);
					activity.listAdapter.notifyDataSetChanged();
				}

			}
		}
	}

	public void handleFailure(ChildMessageRespose reponse, Throwable e) {
		activity.showLoading(false);
		activity.chatList.onRefreshComplete();
	}

	@Override
	public void onFailed(Object obj, Throwable e) {
		handleFailure((ChildMessageRespose) obj, e);
	}

	@Override
	public void onSuccess(Object obj) {
		handleSuccess((ChildMessageRespose) obj);
	}

}
