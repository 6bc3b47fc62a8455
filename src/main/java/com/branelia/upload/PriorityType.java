package com.branelia.upload;

/**
 * Queue order of upload tasks: HIGH ones go out first.
 */
public enum PriorityType {
	NORMAL,
	HIGH
}
