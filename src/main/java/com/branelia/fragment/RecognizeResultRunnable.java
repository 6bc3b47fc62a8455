/*
 * Carries a recognition result code and Intent and, when run, hands them to the hosting
 * RecognizeSpeechActivity's onRecognizeResult.
 */
package com.branelia.fragment;

import android.content.Intent;

import com.branelia.activity.RecognizeSpeechActivity;

class RecognizeResultRunnable implements Runnable {
	final RecognizeBaseFragment fragment;
	final int resultCode;
	final Intent data;

	RecognizeResultRunnable(RecognizeBaseFragment fragment,
			final int resultCode, final Intent data) {
		this.fragment = fragment;
		this.resultCode = resultCode;
		this.data = data;
	}

	@Override
	public void run() {
		// By the time this runs the fragment may be detached or hosted by another activity, and in
		// either case the result is dropped without notice.
		if (fragment.getActivity() != null
				&& fragment.getActivity() instanceof RecognizeSpeechActivity) {
			((RecognizeSpeechActivity) fragment.getActivity()).onRecognizeResult(resultCode,
					data);
		}
	}
}
