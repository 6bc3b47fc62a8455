/*
 * Holds the icon and name views of one YetLearnChildAdapter row, set by Injector from their @ResId
 * ids when bind is given the inflated row.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class YetLearnChildViewHolder {
	final YetLearnChildAdapter owner;
	@ResId(R.id.yetlearn_childicon)
    ImageView icon;
	@ResId(R.id.yetlearn_childname)
    TextView name;

	YetLearnChildViewHolder(YetLearnChildAdapter owner) {
		this.owner = owner;
	}

	final void bind(View convertView) {
		Injector.inject(this, convertView);
	}
}
