/*
 * Shows the listen tab with two tap targets, one for the radio story and one for the song. Each
 * target's listener gets this fragment, and newInstance sets both models on it. Once
 * songPlayOpened is set, the next onResume clears it and asks the host WatchTvActivity to load
 * scene type 1, but only if the listen step has not passed yet.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branelia.channelmobileteacher.R;
import com.branelia.library.WatchTvActivity;
import com.branelia.network.model.ListenModel;
import com.branelia.network.model.MooerSongModel;

/**
 * The listen tab of the scene screen: the scene's radio story and its song. Coming back from the
 * song passes the listen step.
 */
public class ListenHomeFragment extends BaseStudyFragment {

	ListenModel listenModel;
	MooerSongModel songModel;
	boolean songPlayOpened;

	/**
	 * Both models are assigned straight to fields, with no arguments bundle, so they exist only on
	 * this instance.
	 */
	public static ListenHomeFragment newInstance(ListenModel listenModel, MooerSongModel songModel) {
		ListenHomeFragment fragment = new ListenHomeFragment();
		fragment.listenModel = listenModel;
		fragment.songModel = songModel;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_listen_home, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.findViewById(R.id.listenhome_radio).setOnClickListener(new HomeListenClickListener(this));
		view.findViewById(R.id.listenhome_song).setOnClickListener(new PlaySongClickListener(this));
		((WatchTvActivity) getActivity()).showHint(true, 0);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared before the check, so loadTypeScene runs at most once for each time
		// the flag is set; later resumes do nothing.
		if (songPlayOpened) {
			songPlayOpened = false;
			// The cast requires the host to be a WatchTvActivity, as onViewCreated also does.
			WatchTvActivity activity = (WatchTvActivity) getActivity();
			if (!activity.isListenPassed()) {
				activity.loadTypeScene(1);
			}
		}
	}

	@Override
	public String getPageName() {
		return "listen";
	}
}
