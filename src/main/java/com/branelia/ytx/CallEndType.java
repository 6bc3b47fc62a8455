package com.branelia.ytx;

/**
 * How a video call ended, as HDVideoCallActivity.onCallEnd settles it.
 */
enum CallEndType {
	/** 通话时长用完 */
	CALL_FINISH,
	/** 学生挂断 */
	CALL_HANDUP_BY_STUDENT,
	/** 老师挂断 */
	CALL_HANDUP_BY_TUTOR,
	/** 老师拒接 */
	CALL_CREATE_FAIL_BY_TUTOR_HANDUP,
	/** 老师不在线 */
	CALL_CREATE_FAIL_BY_TUTOR_OFFLINE,
	/** 无人接听 */
	CALL_CREATE_FAIL_BY_TIMEOUT
}
