package com.branelia.utility;

/**
 * Asked while audio plays: false stops it.
 */
public interface ContinueCondition {
	boolean canContinue();
}
