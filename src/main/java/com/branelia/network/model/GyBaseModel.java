/*
 * Empty Serializable base class; extending it makes each model Java-serializable.
 */
package com.branelia.network.model;

import java.io.Serializable;

public class GyBaseModel implements Serializable {
}
