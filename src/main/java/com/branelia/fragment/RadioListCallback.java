/*
 * HTTP callback for the radio list request. On success it replaces the fragment's radioList and
 * chooses which radio to switch to. Either outcome hides the loading indicator.
 */
package com.branelia.fragment;

import com.branelia.network.model.MooerRadioModel;
import com.branelia.network.response.MooerRadioListResponse;
import com.cyrerex.lib.http.HttpCallback;

class RadioListCallback extends HttpCallback {

	final MooreRadioFragment fragment;
	
	 RadioListCallback(MooreRadioFragment fragment) {
		this.fragment=fragment;
	}
	
	public void handleListResponse(MooerRadioListResponse response) {
		fragment.showLoading(false);
		if (response.isSuccess()) {
			fragment.radioList.clear();
			fragment.radioList.addAll(response.list);

			// The default is the first radio. It stays null when the list is empty, and in that
			// case no switch happens.
			MooerRadioModel model = null;
			if (fragment.radioList.size() > 0) {
				model = fragment.radioList.get(0);
			}

			// keep the previously selected radio if it is still in the list
			if (fragment.currentRadio != null) {
				// Example: if the current radio has id B and the new list is A, B, C, then B is
				// chosen instead of the default A.
				for (MooerRadioModel candidate : fragment.radioList) {
					if (candidate.radioId.equals(fragment.currentRadio.radioId)) {
						model = candidate;
						break;
					}
				}
			}

			if (model != null) {
				fragment.switchRadio(model);
			}
		}
	}

	public void handleListFailure(MooerRadioListResponse response, Throwable error) {
		fragment.showLoading(false);
	}
	
	/**
	 * The HTTP layer passes an Object, so the cast assumes the request was made with this response
	 * type.
	 */
	@Override
	public void onFailed(Object response, Throwable error) {
		handleListFailure((MooerRadioListResponse) response, error);
	}

	@Override
	public void onSuccess(Object response) {
		handleListResponse((MooerRadioListResponse) response);
	}
}
