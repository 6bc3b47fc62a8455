/*
 * Posts group requests without cache. They cover listing messages, homework and pending items,
 * sending messages, and managing membership, invitations and group details. Most calls add a
 * "groupid" field and pass values straight through. A few add rules of their own: sendGroupMessage
 * reports a stats action before posting and sends smallcontent only for type 6. inviteIntoGroup
 * sends each member id only when it is positive.
 */
package com.branelia.network.api;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.network.response.GroupChatLearnResponse;
import com.branelia.network.response.GroupChildrenListResponse;
import com.branelia.network.response.GroupMessageResponse;
import com.branelia.network.response.GroupResponse;
import com.branelia.network.response.GroupWaitingTaskResponse;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.SearchChildrenByIdResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class GroupApi extends BaseApi {

	public static void getGroupHomeworkList(int page, int pageCount, long groupId,
			HttpCallback<GroupChatLearnResponse> httpCallBack) {
		// Reads one group's homework, paged with nowpage/onepagecount, alongside the groupid.
		HttpRequestParams params = new HttpRequestParams(
				"getGroupHomeworkList_v3");
		params.put("nowpage", page);
		params.put("onepagecount", pageCount);
		params.put("groupid", groupId);
		post(params, httpCallBack);
	}

	/**
	 * 获取所有组的消息列表
	 */
	public static void getAllGroupMessageList(int nowPage, int pageCount,
			HttpCallback<GroupResponse> httpCallBack) {
		// No groupid here: the request covers all groups and is only paged.
		HttpRequestParams params = new HttpRequestParams(
				"getAllGroupMessageList_v3");
		params.put("nowpage", nowPage);
		params.put("onepagecount", pageCount);
		post(params, httpCallBack);
	}

	/**
	 * 处理入组申请
	 *
	 * @param sysId
	 * @param status
	 */
	public static void dealApplyIntoGroup(long sysId, int status,
			HttpCallback<GyBaseResponse> httpCallBack) {
		HttpRequestParams params = new HttpRequestParams("dealApplyIntoGroup_v3");
		// sysId names the pending application, and status carries the decision value as given. No
		// range check is made here.
		params.put("sysid", sysId);
		params.put("status", status);
		post(params, httpCallBack);
	}

	/**
	 * 发送消息到组
	 *
	 * @param groupId
	 *            组ID
	 * @param messageType
	 *            消息类型
	 * @param content
	 *            内容
	 * @param smallContent
	 *            仅在类型为6时发送
	 */
	public static void sendGroupMessage(long groupId, int messageType,
			String content, String smallContent,
			HttpCallback<GyBaseResponse> httpCallBack) {
		// The stats action is reported before the request is even built, so it is counted even if
		// the send later fails. The group id goes to the reporter as a string.
		StatsReporter.getInstance().reportAction(StatsKeys.actionParam74, String.valueOf(groupId));
		HttpRequestParams params = new HttpRequestParams("sendGroupMessage_v3");
		params.put("groupid", groupId);
		params.put("type", messageType);
		params.put("content", content);
		// smallcontent is sent only when the type is 6 and the value is non-null. For any other
		// type it is dropped even if supplied.
		if (messageType == 6 && smallContent != null) {
			params.put("smallcontent", smallContent);
		}
		post(params, httpCallBack);
	}

	/**
	 * 邀请入组
	 *
	 * @param groupId
	 *            组ID
	 * @param toChildrenId
	 *            成员Id
	 * @param showId
	 *            成员StudentId
	 */
	public static void inviteIntoGroup(long groupId, long toChildrenId,
			long showId, HttpCallback<GyBaseResponse> httpCallBack) {
		HttpRequestParams params = new HttpRequestParams("inviteIntoGroup_v3");
		params.put("groupid", groupId);
		// Each member id is sent only when it is positive. For example, inviteIntoGroup(5, 0,
		// 1234, cb) sends groupid and showid but no tochildrenid. With both ids at 0, only groupid
		// goes out.
		if (toChildrenId > 0) {
			params.put("tochildrenid", toChildrenId);
		}
		if (showId > 0) {
			params.put("showid", showId);
		}
		post(params, httpCallBack);
	}

	/**
	 * 获取圈子成员
	 */
	public static void getGroupChildrenList(long groupId,
			HttpCallback<GroupChildrenListResponse> httpCallBack) {
		// Sends only the group id. The member list comes back as GroupChildrenListResponse.
		HttpRequestParams params = new HttpRequestParams(
				"getGroupChildrenList_v3");
		params.put("groupid", groupId);
		post(params, httpCallBack);
	}

	/**
	 * 申请加入某一个组
	 *
	 * @param groupId
	 * @param applyDesc
	 */
	public static void applyIntoGroup(long groupId, String applyDesc,
			HttpCallback<GyBaseResponse> httpCallBack) {
		// The application text is sent under "content", the same field name sendGroupMessage uses
		// for message bodies.
		HttpRequestParams params = new HttpRequestParams("applyIntoGroup_v3");
		params.put("groupid", groupId);
		params.put("content", applyDesc);
		post(params, httpCallBack);
	}

	/**
	 * 修改组信息
	 */
	public static void modifyGroupInfo(long groupId, String groupName,
			String groupDesc, String groupPhoto,
			HttpCallback<GyBaseResponse> httpCallBack) {
		// All four fields are always sent, so a null name, description or photo is passed to
		// params.put as null rather than skipped.
		HttpRequestParams params = new HttpRequestParams("modifyGroupInfo_v3");
		params.put("groupid", groupId);
		params.put("name", groupName);
		params.put("content", groupDesc);
		params.put("photo", groupPhoto);
		post(params, httpCallBack);
	}

	/**
	 * 根据关键字搜索组列表
	 */
	public static void searchGroupList(String keyword, int page, int pageCount,
			HttpCallback<GroupResponse> httpCallBack) {
		// The keyword is sent as given together with the paging fields, and results share the
		// GroupResponse type with getAllGroupMessageList.
		HttpRequestParams params = new HttpRequestParams(
				"getSearchGroupList_v3");
		params.put("keyword", keyword);
		params.put("nowpage", page);
		params.put("onepagecount", pageCount);
		post(params, httpCallBack);
	}

	/**
	 * 创建组
	 */
	public static void createGroup(String groupName, String groupDesc,
			String groupPhoto, HttpCallback<GyBaseResponse> httpCallBack) {
		// Unlike the other group calls, no groupid is sent. Name, description and photo use the
		// same field names as modifyGroupInfo.
		HttpRequestParams params = new HttpRequestParams(
				"createGroupByChildrenid_v3");
		params.put("name", groupName);
		params.put("content", groupDesc);
		params.put("photo", groupPhoto);
		post(params, httpCallBack);
	}

	/**
	 * 根据groupId返回里面的消息列表
	 */
	public static void getOneGroupMessageList(int page, int pageCount,
			long groupId, HttpCallback<GroupMessageResponse> httpCallBack) {
		// Same paging fields as the homework list, with groupid naming the one group whose
		// messages are read.
		HttpRequestParams params = new HttpRequestParams(
				"getOneGroupMessageList_v3");
		params.put("nowpage", page);
		params.put("onepagecount", pageCount);
		params.put("groupid", groupId);
		post(params, httpCallBack);
	}

	public static void getGroupSysList(int page, int pageCount,
			HttpCallback<GroupWaitingTaskResponse> httpCallBack) {
		// Paged only, with no group id. The items come back as GroupWaitingTaskResponse.
		HttpRequestParams params = new HttpRequestParams("getGroupSysList_v3");
		params.put("nowpage", page);
		params.put("onepagecount", pageCount);
		post(params, httpCallBack);
	}

	/**
	 * 是否同意邀请加入某圈子
	 */
	public static void dealInviteIntoGroup(long sysId, int status,
			HttpCallback<GyBaseResponse> httpCallBack) {
		// Same two fields as dealApplyIntoGroup, sysid and status, but a different command, so the
		// command alone separates application decisions from invitation decisions.
		HttpRequestParams params = new HttpRequestParams(
				"dealInviteIntoGroup_v3");
		params.put("sysid", sysId);
		params.put("status", status);
		post(params, httpCallBack);
	}

	/**
	 * 从某一个组退出
	 */
	public static void quitFromGroup(long groupId,
			HttpCallback<GyBaseResponse> httpCallBack) {
		// Sends only the group id. Which member leaves is not given by any field this method adds.
		HttpRequestParams params = new HttpRequestParams("quitFromGroup_v3");
		params.put("groupid", groupId);
		post(params, httpCallBack);
	}

	/**
	 * 从组中踢人
	 *
	 * @param toChildrenid
	 *            成员id
	 */
	public static void removeFromGroup(long groupId, String toChildrenid,
			HttpCallback<GyBaseResponse> httpCallBack) {
		// The member argument is a String sent under the plural field "tochildrenids". It is
		// passed through as given, without parsing or validation.
		HttpRequestParams params = new HttpRequestParams("removeFromGroup_v3");
		params.put("groupid", groupId);
		params.put("tochildrenids", toChildrenid);
		post(params, httpCallBack);
	}

	/**
	 * 清除圈子消息记录
	 */
	public static void clearGroupMessages(long groupId,
			HttpCallback<GyBaseResponse> httpCallBack) {
		// The command is "clearGroupMessage_v3", singular, though the method name is plural.
		HttpRequestParams params = new HttpRequestParams("clearGroupMessage_v3");
		params.put("groupid", groupId);
		post(params, httpCallBack);
	}

	/**
	 * 设置圈子管理员
	 */
	public static void setGroupManager(long groupId, String manageChildrenIds,
			HttpCallback<GyBaseResponse> httpCallBack) {
		// Uses the same plural "tochildrenids" field as removeFromGroup, again as one unparsed
		// String.
		HttpRequestParams params = new HttpRequestParams("setGroupManager_v3");
		params.put("groupid", groupId);
		params.put("tochildrenids", manageChildrenIds);
		post(params, httpCallBack);
	}

	/**
	 * 根据showid查询孩子信息
	 */
	public static void searchChildrenByShowId(long showId,
			HttpCallback<SearchChildrenByIdResponse> httpCallBack) {
		// The showid is sent as a long and the reply is parsed as SearchChildrenByIdResponse.
		HttpRequestParams params = new HttpRequestParams(
				"searchChildrenByShowid_v3");
		params.put("showid", showId);
		post(params, httpCallBack);
	}

	public static void removeGroupHomework(long messageId,
			HttpCallback<GyBaseResponse> httpCallBack) {
		// Removes by message id alone. No group id is sent.
		HttpRequestParams params = new HttpRequestParams(
				"removeGroupHomework_v3");
		params.put("messageid", messageId);
		post(params, httpCallBack);
	}

}
