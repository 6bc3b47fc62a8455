/*
 * Message listener that takes a song model from the event system and posts its handling to the
 * radio fragment's handler. Because of this, playback UI updates run on the handler's thread
 * instead of the thread that sent the notification.
 */
package com.branelia.fragment;

import com.branelia.event.MessageListener;
import com.branelia.network.model.MooerBaseSongModel;

class RadioNotifyListener implements MessageListener{

	final MooreRadioFragment fragment;
	
	 RadioNotifyListener(MooreRadioFragment fragment) {
		this.fragment=fragment;
	}
	
	public void postModel(MooerBaseSongModel model) {
		fragment.getHandler().post(new RadioNotifyRunnable(this, model));
	}
	@Override
	public void notify(Object obj) {
		// The payload is cast to MooerBaseSongModel, so senders must notify with that type.
		postModel((MooerBaseSongModel)obj);
	}
}
