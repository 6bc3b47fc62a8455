/*
 * Plays the tapped work by passing its mixvideoId and sceneTitle to playWork on the adapter's
 * fragment.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.network.model.WorksModel;

class WorksItemClickListener implements View.OnClickListener {
	final PublishWorksAdapter adapter;
	final WorksModel model;

	WorksItemClickListener(PublishWorksAdapter adapter, WorksModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.playWork(model.mixvideoId, model.sceneTitle);
	}
}
