package com.branelia.fragment;

/**
 * Told when a won jigsaw card has been closed, so the screen below can go on.
 */
interface WinJigsawListener {
	void onListenEnabled();
}
