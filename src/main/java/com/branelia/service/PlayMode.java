/*
 * Playback order modes, which setPlayMode picks by ordinal from 0 to 2.
 */
package com.branelia.service;

public enum PlayMode {
	List, Random, Single
}
