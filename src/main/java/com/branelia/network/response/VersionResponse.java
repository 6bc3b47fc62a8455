/*
 * Response adding no fields to GyBaseResponse.
 */
package com.branelia.network.response;

public class VersionResponse extends GyBaseResponse {
}
