package com.branelia.utility;

/**
 * Asked while audio plays: true once the caller has gone on without it, which stops the audio.
 */
public interface ContinueCondition {
	boolean canContinue();
}
