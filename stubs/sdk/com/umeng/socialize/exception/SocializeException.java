/*
 * Stand-in for the Umeng social SDK (not available here): the error a sign-in reports.
 */
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
}
