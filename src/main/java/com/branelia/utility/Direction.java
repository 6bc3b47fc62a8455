package com.branelia.utility;

/**
 * Axis of a movement. NONE stands for neither axis.
 */
public enum Direction {
	NONE,//无
	
	HORIZONTAL, //水平
	
	VERTICAL  //垂直
	
}
