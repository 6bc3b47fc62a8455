package com.branelia;

/**
 * State of the video call service for this process: whether calls can be made, whether the call
 * account is logged in and whether a call screen is open.
 */
public class CallStateManager {
	private static CallStateManager instance;
	private boolean loggedIn;
	private boolean inCall;

	public static synchronized CallStateManager getInstance() {
		if (instance == null) {
			instance = new CallStateManager();
		}
		return instance;
	}

	/** The call account is the app user's, so calls need a logged-in user. */
	public boolean isVideoCallEnabled() {
		return AppState.getInstance().isLoggedIn();
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public boolean isInCall() {
		return inCall;
	}

	public void setInCall(boolean inCall) {
		this.inCall = inCall;
	}

	/** After the account was taken by another device: logged out, no call. */
	public void reset() {
		loggedIn = false;
		inCall = false;
	}
}
