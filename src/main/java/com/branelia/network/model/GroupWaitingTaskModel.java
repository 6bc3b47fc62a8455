/*
 * Flat record mixing group fields and a child's fields with an int type, content and createtime
 * text; both ids are longs.
 */
package com.branelia.network.model;

public class GroupWaitingTaskModel extends GyBaseModel {
	public long sysid;
	public int type;
	public long groupid;
	public String groupname;
	public String groupcontent;
	public String groupphoto;
	public String childrenname;
	public String childrenphoto;
	public String sex;
	public int viplevel;
	public String content;
	public String createtime;
}
