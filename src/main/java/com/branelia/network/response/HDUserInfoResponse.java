/*
 * Subclass adding no fields, so it reads exactly as HDUserResponse does.
 */
package com.branelia.network.response;

public class HDUserInfoResponse extends HDUserResponse {
}
