/*
 * Runnable that, when run, asks the attention fragment to reload its attention list, passing false
 * for both of loadAttentionList's flags.
 */
package com.branelia.fragment;

class AttentionRefreshTask implements Runnable {

	final AttentionFragment fragment;
	
	AttentionRefreshTask(AttentionFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void run() {
		fragment.loadAttentionList(false, false);
	}
}
