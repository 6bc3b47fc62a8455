/*
 * Declares no fields; instances carry nothing beyond the Serializable base.
 */
package com.branelia.network.model;

public class GiftExchangeModel extends GyBaseModel {
}
