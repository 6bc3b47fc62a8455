/*
 * Handles the school list request, with onSuccess and onFailed casting the payload and forwarding
 * it; both hide loading first. On success the schools list is rebuilt with guaguaSchool first,
 * then filtered, and a no-results empty view is set on the list. On failure the data is left as it
 * was; only when nothing is shown does an empty view appear whose click retries the load.
 */
package com.branelia.activity;


import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDSchoolModel;
import com.branelia.network.response.HDSchoolsResponse;
import com.cyrerex.lib.http.HttpCallback;

import java.util.Iterator;

class SchoolsCallback extends HttpCallback {
	final SchoolListAcitity activity;
	
	SchoolsCallback(SchoolListAcitity activity) {
		this.activity = activity;
	}
	
	public void onSchoolsLoaded(HDSchoolsResponse response) {
		this.activity.showLoading(false);
		this.activity.schools.clear();
		this.activity.schools.add(this.activity.guaguaSchool);
		// A failed or empty response still leaves the single fixed entry.
		if (response.isSuccessWithoutToast() && response.schools.size() > 0) {
			for (Iterator<HDSchoolModel> iter = response.schools.iterator(); iter.hasNext();) {
				HDSchoolModel school = iter.next();
				// Server entries whose name equals the guagua_school string are skipped, so that
				// school appears once, at the top.
				if (!school.name.equals(activity.getResources().getString(R.string.guagua_school))) {
					this.activity.schools.add(school);
				}
			}
		}
		this.activity.filterSchools();
		this.activity.constructEmptyView(this.activity.listView,
				activity.getResources().getString(R.string.notify_no_relative_city), null);
	}
	
	public void onSchoolsError(HDSchoolsResponse response, Throwable t) {
		this.activity.showLoading(false);
		if (this.activity.filteredSchools.size() == 0 && this.activity.listView != null) {
			this.activity.constructEmptyView(this.activity.listView, null, new SecondEmptyRetryListener(this));
			this.activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailed(Object data, Throwable error) {
		onSchoolsError((HDSchoolsResponse) data, error);
	}

	@Override
	public void onSuccess(Object data) {
		onSchoolsLoaded((HDSchoolsResponse) data);
	}
}
