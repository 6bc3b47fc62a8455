/*
 * An enumeration with a single constant, NONE, and no other members.
 */
package com.branelia.utility;

public enum TransitionType {
	NONE
}
