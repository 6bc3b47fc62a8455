/*
 * Stand-in for the Tencent QQ open SDK (sign-in service, not available here): a sign-in error.
 */
package com.tencent.tauth;

public class UiError {
}
