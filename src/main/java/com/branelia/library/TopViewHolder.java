/*
 * Holds the views of one category group row. Injector.inject fills each @ResId field from the
 * inflated row, so injectViews must run before AddHomeWorkTopAdapter reads title, categoryGrid or
 * the spacer views.
 */
package com.branelia.library;

import android.view.View;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.widget.AllShowGridView;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class TopViewHolder {
	final AddHomeWorkTopAdapter parent;
	TopViewHolder (AddHomeWorkTopAdapter parent) {
		this.parent = parent;
	}
	@ResId(R.id.addhomework_title)
	TextView title;
	@ResId(R.id.addhomework_allshowgirdview)
	AllShowGridView categoryGrid;
	@ResId(R.id.addhomework_topview)
	View topView;
	@ResId(R.id.addhomework_bottomview)
	View bottomView;
	final void injectViews(View view) {
		Injector.inject(this, view);
	}
}
