/*
 * Maps the chat list's pull gestures to message loads. Pulling down calls loadMessages(false).
 * Pulling up calls loadMessages(true), the same call a type-10 chat event makes.
 */
package com.branelia.library;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChatRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ChatActivity activity;

	ChatRefreshListener(ChatActivity activity) {
		this.activity = activity;
	}

	public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
		this.activity.loadMessages(false);
	}

	public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
		this.activity.loadMessages(true);
	}
}
