/*
 * Item click handler for the radio grid. It calls ensurePlaylistSet on the radio fragment first,
 * and only after that switches to the radio at the tapped position.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AdapterView;

class RadioItemClickListener implements AdapterView.OnItemClickListener {

	final MooreRadioFragment fragment;
	
	 RadioItemClickListener(MooreRadioFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.ensurePlaylistSet();
		fragment.switchRadio(fragment.radioList.get(position));
	}
}
