/*
 * Shows a download-style progress dialog with a bar, a percentage and a cancel button. Callers set
 * the text and the cancel action, then call setIndication repeatedly. setIndication throttles
 * updates to the middle of the range and sizes the bar in proportion to progress. Touches outside
 * the dialog do not close it.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.text.DecimalFormat;

public class DialogProgressBar extends Dialog {
	@ResId(R.id.progress_cancel_btn)
	private TextView cancelBtn;
	@ResId(R.id.progress_bg)
	private View progressBg;
	@ResId(R.id.progress_indication)
	private View progressIndication;
	@ResId(R.id.progress_total)
	private TextView progressTotal;
	@ResId(R.id.progress_current)
	private TextView progressCurrent;
	@ResId(R.id.progress_info)
	private TextView progressInfo;

	private int index = 0;
	private int lastCur = 0;

	public DialogProgressBar(Context context) {
		super(context, R.style.Transparent_Background_Dialog);

		init();
	}

	/**
	 * Clicking cancel closes the dialog first and then runs the caller's listener, if one was
	 * given.
	 */
	private View.OnClickListener getListener(final View.OnClickListener listener) {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();

				if (listener != null) {
					listener.onClick(v);

				}
			}
		};
	}

	private void initView() {
		// Only the percentage text is used, so the current-value view stays hidden.
		progressCurrent.setVisibility(View.GONE);
	}

	private long lastTime = 0;

	protected void init() {
		View v = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_progressbar, null);

		setContentView(v);
		setCanceledOnTouchOutside(false);
		Injector.inject(this, v);
		initView();
	}

	public void setCancelBtn(String btnLbl, View.OnClickListener listener) {
		cancelBtn.setText(btnLbl);
		cancelBtn.setOnClickListener(getListener(listener));
	}

	public void setContent(String content) {
		progressInfo.setText(content);
	}

	/**
	 * Converts bytes to megabytes and truncates to one decimal. For example, 1,625,000 bytes is
	 * about 1.549, times 10 gives 15, so the result is "1.5M".
	 */
	private String getSizeStr(int byteNum) {
		float f = byteNum / (1024 * 1024.0f);
		f = ((int) (f * 10)) / 10.0f;
		return f + "M";
	}

	public void setIndication(int current, int total) {
		// A zero or negative total would divide by zero below, so the texts are cleared and the
		// bar is left as it is.
		if (total <= 0) {
			progressCurrent.setText("");
			progressTotal.setText("");
		} else {
			// getWidth is 0 until the background has been laid out, and then the bar gets width 0.
			int width = progressBg.getWidth();
			// throttle intermediate updates to one per 100 ms
			if (current > 0 && current < total) {
				long cur = System.currentTimeMillis();
				if (cur - lastTime < 100) {
					return;
				} else {
					lastTime = cur;
				}
			}
			ViewGroup.LayoutParams params = progressIndication.getLayoutParams();
			// The long cast keeps width × current from overflowing int. For example, width 600,
			// current 250 and total 1000 give 150 px.
			params.width = (int) ((long) width * current / total);
			progressIndication.setLayoutParams(params);

			DecimalFormat format = new DecimalFormat();
			// The pattern pads to two digits on each side, so 5.5 gives "05.50" and 100 gives
			// "100.00".
			format.applyPattern("00.00");
			String percent = format.format(current * 100f/total );
			progressTotal.setText(percent + "%");
		}
	}
}
