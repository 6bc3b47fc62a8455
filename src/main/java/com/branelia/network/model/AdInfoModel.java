/*
 * Empty model with no fields; it only inherits Serializable from GyBaseModel.
 */
package com.branelia.network.model;

public class AdInfoModel extends GyBaseModel {
}
