/*
 * Error listener for the recognition toolkit that reports code 5, with no data, to the fragment's
 * handleRecognizeError.
 */
package com.branelia.fragment;

import com.amivoice.standalone.mobiletoolkit.ErrorCallbackListener;

class RecognizeErrorCallback5 implements ErrorCallbackListener {
	final RecognizeBaseFragment fragment;

	RecognizeErrorCallback5(RecognizeBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void callBack() {
		fragment.handleRecognizeError(5, null);
	}
}
