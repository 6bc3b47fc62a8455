/*
 * Receives the share result as an Integer through AdvertCallback. A value of 0 shows a success
 * toast, marks the advert as shared and rebuilds the views; any other value shows a failure toast.
 */
package com.branelia.activity;

import com.branelia.event.AdvertCallback;

class ShareResultListener implements AdvertCallback {
	final AdvertH5Activity activity;
	
	ShareResultListener(AdvertH5Activity activity) {
		this.activity = activity;
	}
	
	public void handleShareResult(Integer result) {
		if (result == 0) {
			this.activity.showToast("分享成功");
			this.activity.advert.shared = true;
			this.activity.setupViews();
		} else {
			this.activity.showToast("分享失败");
		}
	}

	@Override
	public void notify(Object result) {
		handleShareResult((Integer) result);
	}
}
