/*
 * Error listener for the recognition toolkit that reports code 2, with no data, to the fragment's
 * handleRecognizeError.
 */
package com.branelia.fragment;

import com.amivoice.standalone.mobiletoolkit.ErrorCallbackListener;

class RecognizeErrorCallback4 implements ErrorCallbackListener {
	final RecognizeBaseFragment fragment;

	RecognizeErrorCallback4(RecognizeBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void callBack() {
		fragment.handleRecognizeError(2, null);
	}
}
