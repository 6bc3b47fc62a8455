/*
 * Turns grammar download messages into progress reports on the owning LessonLoadTask, where any
 * code other than successCode cancels the task.
 */
package com.branelia.fragment;

import android.os.Handler;
import android.os.Message;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.GyLog;

class DownloadHandler extends Handler {
	final LessonLoadTask task;

	DownloadHandler(LessonLoadTask lessonloadtask) {
		task = lessonloadtask;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			return;

		// Code 2 appends a failure text plus the message object to the task's shared error buffer,
		// logs the whole buffer, and reports the grammar error code.
		case 2:
			task.errorBuffer.append((new StringBuilder())
					.append(task.fragment
							.getString(R.string.download_grammer_fail))
					.append(message.obj).toString());
			GyLog.e(task.errorBuffer.toString());
			task.reportProgress(new Integer[] { Integer
					.valueOf(task.grammarErrorCode) });
			break;

		case 4:
			task.reportProgress(new Integer[] { Integer
					.valueOf(task.cancelCode) });
			break;
		}
	}
}
