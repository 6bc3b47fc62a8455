/*
 * Delivers a tapped trends icon straight to the fragment's chatActivity when one is set, or
 * otherwise as a TrendsSelectEvent on the EventBus for other listeners.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.event.EventBus;
import com.branelia.event.TrendsSelectEvent;
import com.branelia.network.model.TrendsIconModel;

class TrendsItemClickListener implements AdapterView.OnItemClickListener{
	final TrendsIcomFragment fragment;

	TrendsItemClickListener(TrendsIcomFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		TrendsIconModel trendsiconmodel = fragment.models.get(i);
		if(fragment.chatActivity != null)
			fragment.chatActivity.onTrendsSelected(trendsiconmodel);
		else
			EventBus.post(TrendsSelectEvent.class, trendsiconmodel);
	}
}
