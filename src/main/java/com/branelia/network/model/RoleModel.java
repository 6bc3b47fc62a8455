package com.branelia.network.model;

public class RoleModel extends GyBaseModel {
}
