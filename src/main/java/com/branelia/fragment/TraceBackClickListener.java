/*
 * Treats a tap as a back press on the hosting activity, so the activity's own back handling runs.
 */
package com.branelia.fragment;

import android.view.View;

class TraceBackClickListener implements android.view.View.OnClickListener{
	final TraceFragment fragment;

	TraceBackClickListener(TraceFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		fragment.getActivity().onBackPressed();
	}
}
