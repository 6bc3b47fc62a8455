/*
 * Dismisses the first-run speaking guide image when tapped and only then starts the lesson through
 * resetLesson.
 */
package com.branelia.fragment;

import android.view.View;

class GuideClickListener implements android.view.View.OnClickListener {
	final LessonLoadTask task;

	GuideClickListener(LessonLoadTask lessonloadtask) {
		task = lessonloadtask;
	}

	@Override
	public void onClick(View view) {
		view.setVisibility(View.GONE);
		task.fragment.resetLesson();
	}
}
