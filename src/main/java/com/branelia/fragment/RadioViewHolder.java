/*
 * Holder that caches a radio tile's cover, selection marker and highlight background views; the
 * radio adapter fills these fields by hand.
 */
package com.branelia.fragment;

import android.widget.ImageView;

class RadioViewHolder {

	final MooreRadioFragment fragment;
	
	 RadioViewHolder(MooreRadioFragment fragment) {
		this.fragment=fragment;
	}
	
	ImageView cover;
	ImageView selected;
	ImageView background;
}
