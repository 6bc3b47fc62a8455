package com.branelia.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amivoice.standalone.mobiletoolkit.AmiRecognizerEngine;
import com.branelia.activity.RecognizeSpeechActivity;
import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.ui.BaseFragment;

/**
 * The listening page shown while the child reads aloud. Its arguments are the recognizer bundle
 * that RecognizeSpeechActivity builds. Starting checks that the engine can recognize with them;
 * any failure reaches the host as a recognition result with the error code, which the host shows
 * as a failed recognition.
 */
public class RecognizeBaseFragment extends BaseFragment {

	private ImageView micView;
	private boolean listening;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_recognize, null);
		micView = (ImageView) view.findViewById(R.id.recognize_mic);
		return view;
	}

	/** Starts listening. */
	public void nextPart() {
		if (!(getActivity() instanceof RecognizeSpeechActivity)) {
			new RecognizeErrorCallback1(this).callBack();
			return;
		}
		Bundle args = getArguments();
		if (args == null) {
			new RecognizeErrorCallback2(this).callBack();
			return;
		}
		String[] grammars = args.getStringArray("com.amivoice.standalone.mobiletoolkit.extra.GRAMMARS");
		if (grammars == null || grammars.length == 0) {
			new RecognizeErrorCallback5(this).callBack();
			return;
		}
		AmiRecognizerEngine engine = (AmiRecognizerEngine) getActivity().getApplication();
		String model = args.getString("android.speech.extra.LANGUAGE_MODEL");
		if (!engine.IsEngineInitialized(model)) {
			new RecognizeErrorCallback4(this).callBack();
			return;
		}
		if (engine.getXcwrapper(model) == null) {
			new RecognizeErrorCallback3(this).callBack();
			return;
		}
		listening = true;
		if (micView != null && micView.getDrawable() instanceof AnimationDrawable) {
			((AnimationDrawable) micView.getDrawable()).start();
		}
	}

	/** Stops listening; the page stays until the host removes it. */
	public void stopRecognize() {
		listening = false;
		if (micView != null && micView.getDrawable() instanceof AnimationDrawable) {
			((AnimationDrawable) micView.getDrawable()).stop();
		}
	}

	/** Hands the error code to the host as a recognition result, after the current message. */
	void handleRecognizeError(int errorCode, Intent data) {
		stopRecognize();
		getHandler().post(new RecognizeResultRunnable(this, errorCode, data));
	}
}
