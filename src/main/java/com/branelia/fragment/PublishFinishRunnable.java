package com.branelia.fragment;

/**
 * Closes the wish screens once the success toast has shown.
 */
class PublishFinishRunnable implements Runnable {
	final PublishWishCallback callback;

	PublishFinishRunnable(PublishWishCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		if (callback.fragment.getActivity() != null) {
			callback.fragment.getActivity().finish();
		}
	}
}
