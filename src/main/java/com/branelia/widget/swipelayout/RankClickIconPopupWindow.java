package com.branelia.widget.swipelayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

/**
 * Full-screen hint shown once on the rank screen: a tap on a child's avatar opens the child's
 * space, where the child can be followed. Tapping anywhere closes it.
 */
public class RankClickIconPopupWindow extends PopupWindow implements View.OnClickListener {

	public RankClickIconPopupWindow(Context context) {
		View view = LayoutInflaterUtils.inflate(context, R.layout.widget_rank_clickicon);
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		view.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
