/*
 * Holds the row's view references and its bound caption. It is stored as the row's tag so the
 * scroll listener can map a visible row back to its caption.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.TextView;

import com.branelia.network.model.MooerCaptionModel;

class CaptionViewHolder {
	TextView titleEn;
	TextView titleCn;
	View topSpace;
	View captionLayout;
	MooerCaptionModel caption;
	final MooreSongCaptionsFragment fragment;

	CaptionViewHolder(MooreSongCaptionsFragment _outer) {
		this.fragment = _outer;
	}
}
