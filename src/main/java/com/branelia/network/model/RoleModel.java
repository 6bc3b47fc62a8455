package com.branelia.network.model;

public class RoleModel extends GyBaseModel {
	// 1 creator, 2 manager, 0 member
	public int role;
}
