/*
 * Holds its own copy of a lesson list and a LessonCallback that forwards lesson selection and list
 * visibility to the SpeakPartFragment given in setLessons. When its view is created, it takes the
 * current scene and scene reply from LessonCacheManager. It then puts a LessonListAdapter and a
 * LessonItemClickListener, both given this fragment, on a horizontal list.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branelia.channelmobileteacher.R;
import com.branelia.manager.LessonCacheManager;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.widget.HorizontalListView;
import com.cyrerex.lib.ui.BaseFragment;

import java.util.ArrayList;

/**
 * The scene's lessons over the speak tab: row 0 opens the word cards (PlayReadActivity), the
 * other rows pick a lesson to read and close the list.
 */
public class LessonListFragment extends BaseFragment {

	/**
	 * Receiver for lesson taps and for showing or hiding the list; setLessons builds one that
	 * calls into a SpeakPartFragment.
	 */
	interface LessonCallback {
		void onLessonSelected(HDLessonInfoModel lesson);

		void showList(boolean show);
	}

	ArrayList<HDLessonInfoModel> lessonList = new ArrayList<HDLessonInfoModel>();
	/**
	 * Null until setLessons runs.
	 */
	LessonCallback lessonCallback;
	HDSceneInfoModel sceneInfo;
	HDSceneInfoResponse playReadExtra;

	void setLessons(final SpeakPartFragment speakPart, ArrayList<HDLessonInfoModel> lessons) {
		// Copies into the fragment's own list, so later changes to the caller's list do not affect
		// it; a null list leaves it empty.
		lessonList.clear();
		if (lessons != null) {
			lessonList.addAll(lessons);
		}
		lessonCallback = new LessonCallback() {
			@Override
			public void onLessonSelected(HDLessonInfoModel lesson) {
				speakPart.setLesson(lesson);
			}

			@Override
			public void showList(boolean show) {
				speakPart.toggleLessonList(show);
			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_lesson_list, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		sceneInfo = LessonCacheManager.getInstance().getCurScene();
		playReadExtra = LessonCacheManager.getInstance().getSceneInfoResponse();
		HorizontalListView list = (HorizontalListView) view.findViewById(R.id.lesson_list);
		list.setAdapter(new LessonListAdapter(this));
		list.setOnItemClickListener(new LessonItemClickListener(this));
	}
}
