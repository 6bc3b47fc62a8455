/*
 * One work tied to a scene and lesson, with its video, cover, and praise and comment counts.
 * score, id and filePath have no explicit key, so Gson matches them by field name if the JSON has
 * such keys.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class WorksModel extends GyBaseModel {
	public int id;//本地自己加入的id
	@SerializedName("sceneid")
	public long sceneId;// 场景的id

	@SerializedName("scenetitle")
	public String sceneTitle;// 场景的title

	@SerializedName("lessonid")
	public String lessonId;

	@SerializedName("lessontitle")
	public String lessonTitle;

	@SerializedName("hasPraise")
	public int hasPraise;// 是否赞过

	public float score;// 评分信息

	@SerializedName("coverpath")
	public String coverPath;

	@SerializedName("videoUrl")
	public String videoUrl;// 服务端返回视频文件地址

	@SerializedName("createtime")
	public String createTime;

	public String filePath;// 本地视频文件地址

	@SerializedName("mixvideoId")
	public String mixvideoId;// 混合视频id

	@SerializedName("praisecount")
	public int praisecount;//赞次数

	@SerializedName("commentcount")
	public int commentcount;//拍客评论次数

}
