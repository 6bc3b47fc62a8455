/*
 * A model type with no fields beyond those of GyBaseModel.
 */
package com.branelia.network.model;

public class Phone extends GyBaseModel {
}
