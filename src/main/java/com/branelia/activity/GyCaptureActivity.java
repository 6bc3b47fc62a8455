/*
 * Runs a code-scanning screen on top of CaptureActivity and routes each decoded text by its
 * prefix. A bind prefix plays a capture sound, strips the prefix and sends a bind request while a
 * loading dialog shows. A scan-page URL or a "showId_" code opens another screen, and the preview
 * restarts one second later. Any other text restarts the preview after one second. onCreate places
 * GyCaptureFragment in the layout and creates the Handler that delayed restarts use, and onDestroy
 * clears it.
 */
package com.branelia.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.library.ChildrenFunActivity;
import com.branelia.library.RecommendChilerenActivity;
import com.branelia.manager.GyMediaPlayManager;
import com.branelia.activity.BindResultCallback;
import com.branelia.network.api.PhoneCallRequest;
import com.branelia.widget.GyProgressLoading;
import com.cyrerex.zxing.Result;
import com.cyrerex.zxing.client.android.CaptureActivity;

public class GyCaptureActivity extends CaptureActivity {

	Handler handler;
	private GyProgressLoading loadingDialog;

	/**
	 * BindResultCallback receives the outcome of the bind request; the loading dialog stays up
	 * until something calls showLoadingDialog(false).
	 */
	private void bindTv(String tvID) {
		showLoadingDialog(true);
		PhoneCallRequest.bindStuByScan(tvID, new BindResultCallback(this));
	}

	public void showLoadingDialog(boolean show) {

		// A second show request while a dialog is already visible is ignored. Any other call
		// dismisses the current dialog before optionally showing a new one.
		if (show && loadingDialog != null && loadingDialog.isShowing()) {
			return;
		}

		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

		if (show) {
			loadingDialog = GyProgressLoading.show(this, "", true);
			// Cancelling the cancellable loading dialog finishes the whole scanner.
			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					finish();
				}
			});
		}
	}

	@Override
	public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
		if (rawResult != null) {
			String data = rawResult.getText();
			if (!TextUtils.isEmpty(data) && data.startsWith("bindStuByScan_v3?tvuserid=")) {
				// 绑定TV逻辑
				GyMediaPlayManager.getInstance().playMedia(this, R.raw.camera_capture, false);
				// The rest of the text after the prefix is the TV user id; replace removes every
				// occurrence of the prefix, not only the leading one.
				data = data.replace("bindStuByScan_v3?tvuserid=", "");
				bindTv(data);
				StatsReporter.getInstance().reportAction(StatsKeys.actionParam159, "绑定TV");
			} else if (!TextUtils.isEmpty(data)
					&& data.startsWith("http://scan.example:8080/guaeng/tongqu/index.jsp")) {
				// 扫描图书
				ChildrenFunActivity.start(this);
				StatsReporter.getInstance().reportAction(StatsKeys.actionParam159, "图书扫码");
				// The handler is null once onDestroy has run, so the delayed restart is skipped.
				if (handler != null) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							restartPreviewAfterDelay(0L);
						}
					}, 1000);
				}
			} else if (!TextUtils.isEmpty(data) && data.startsWith("showId_")) {
				// showId格式为：showId_730
				String[] datas = data.split("_");
				String showId = null;
				if (datas != null && datas.length == 2) {
					showId = datas[1];
				}
				RecommendChilerenActivity.startWithShowId(this, showId);
				if (handler != null) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							restartPreviewAfterDelay(0L);
						}
					}, 1000);
				}
			} else {
				// Empty or unrecognised text lands here, and scanning resumes after one second.
				// The bind branch does not restart the preview itself.
				restartPreviewAfterDelay(1000L);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction fmt = fm.beginTransaction();
		GyCaptureFragment fragment = new GyCaptureFragment();
		fmt.replace(R.id.fragment_layout, fragment);
		// commitAllowingStateLoss lets the fragment be added even if state has already been saved.
		fmt.commitAllowingStateLoss();
	}

	@Override
	protected void onDestroy() {
		GyMediaPlayManager.getInstance().stopMedia();
		// Pending delayed restarts are removed before the handler is dropped, so none run after
		// destruction.
		handler.removeCallbacksAndMessages(null);
		handler = null;
		super.onDestroy();
	}
}
