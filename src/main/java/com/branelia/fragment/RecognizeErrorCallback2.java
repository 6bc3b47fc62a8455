/*
 * Error listener for the recognition toolkit that reports code 1, with no data, to the fragment's
 * handleRecognizeError.
 */
package com.branelia.fragment;

import com.amivoice.standalone.mobiletoolkit.ErrorCallbackListener;

class RecognizeErrorCallback2 implements ErrorCallbackListener {
	final RecognizeBaseFragment fragment;

	RecognizeErrorCallback2(RecognizeBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void callBack() {
		fragment.handleRecognizeError(1, null);
	}
}
