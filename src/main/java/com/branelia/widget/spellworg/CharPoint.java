package com.branelia.widget.spellworg;

/**
 * Where one letter of the spell word game lies on the board, in pixels.
 */
public class CharPoint {
	public int x;
	public int y;
}
