package com.branelia.fragment;

import com.cyrerex.lib.ui.BaseFragment;

/**
 * A study tab of the scene screen (watch, listen, speak, play). The host switches between them
 * and names each page for the statistics.
 */
public abstract class BaseStudyFragment extends BaseFragment {

	/** The page name the host reports when switching tabs. */
	public abstract String getPageName();

	/** Called when the host comes back while its controls were hidden. */
	public void resumeStudy() {
		postFinishEvent();
	}

	/** Tells the host that this tab's study stopped, so it may show its controls. */
	public void postFinishEvent() {
	}

	/** A tap on the tab's empty area. */
	public void clickBlankArea() {
	}

	/** The host's back key while this tab is shown. */
	public void handleBackPress() {
	}
}
