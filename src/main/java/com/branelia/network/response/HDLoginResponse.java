package com.branelia.network.response;

/**
 * Login answers carry the same stuinfo and childrenlist as the user info answer.
 */
public class HDLoginResponse extends HDUserResponse {
}
