/*
 * Declares no fields; only the Serializable base is inherited.
 */
package com.branelia.network.model;

public class HDKeywordModel extends GyBaseModel {
}
