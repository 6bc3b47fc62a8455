/*
 * Holds one scene from JSON with counts, scores, status codes and video links, plus local flags
 * for the new label and the download state. Getters turn raw values into display text: a date
 * taken from createtime or addtime, and the duration as a mm:ss string.
 */
package com.branelia.network.model;

import android.text.TextUtils;

import com.branelia.utility.DateUtils;
import com.google.gson.annotations.SerializedName;

public class SceneModel extends GyBaseModel {
	@SerializedName("sceneid")
	public long sceneId;

	@SerializedName("title")
	public String sceneTitle;

	@SerializedName("finishnum")
	public int finishNum; // 完成人数

	@SerializedName("totalnum")
	public int sceneTotal; // 剧本总人数

	@SerializedName("stutotalnum")
	public int studentTotal; // 学生总人数

	@SerializedName("hotnum")
	public int sceneHot; // 剧本热数

	@SerializedName("averagescore")
	public float averageScore; // 平均分数

	@SerializedName("content")
	public String sceneDescription;

	@SerializedName("coverpath")
	public String coverPath;

	@SerializedName("type")
	public int sceneType;

	@SerializedName("level")
	public int sceneLevel;

	@SerializedName("medal")
	public int sceneMedal;

	@SerializedName("addtime")
	public String addTime;
	
	@SerializedName("createtime")
	public String creatTime;

	@SerializedName("duration")
	public int duration;
	
	@SerializedName("isinclude")
	public int sceneAdded; // 学生还是家长领取剧本,是否已经添加进我的剧本中,0表示未添加,1表示已添加

	@SerializedName("isdelete")
	public int isHomeworkDelete; // 剧本是否已删除,0表示未删除,1表示删除

	@SerializedName("status")
	public int sceneStatus;// 剧本是否可以做 (1表示普通付费视频可以做，2表示扩展视频未支付不可以做，3表示支付过的扩展视频可以做，8表示扩展剧本内容无效，9表示扩展剧本已删除)

	@SerializedName("finishstatus")
	public int finishStatus; // 剧本是否已经通过(0表示没通过,2表示完全通过,1表示已通过)

	@SerializedName("iscollection")
	public int isCollected;

	@SerializedName("category")
	public int sceneCategory; // 场景种类( 0是正版；1是试用版；2是小视频剧本；3是mooke剧本，9是FreeTalk；)

	@SerializedName("exreadurl")
	public String extensiveVideoUrl; // 扩展版视频地址

	@SerializedName("exreadsize")
	public long extensiveVideoSize;// 扩展版视频大小

	public boolean isNew = false;// 是否显示new 标签
	
	public boolean downloaded;

	/**
	 * Stores the flag as 1 or 0 to match the integer iscollection value.
	 */
	public void setIsCollect(boolean isCollect) {
		this.isCollected = isCollect ? 1 : 0;
	}

	public String getHomeworkCreatTime() {
		// createtime wins when present. addtime comes next: it is returned unchanged when it
		// contains a dot and is otherwise reformatted to yyyy.MM.dd. With neither, the result is
		// empty.
		if (!TextUtils.isEmpty(creatTime)) {
			return DateUtils.formatDate(creatTime, "yyyy.MM.dd");
		}
		if(!TextUtils.isEmpty(addTime)){
			if(addTime.indexOf(".") != -1){
				return addTime;
			} else {
				return DateUtils.formatDate(addTime, "yyyy.MM.dd");
			} 
		}
		return "";
	}

	public String getDuration() {
		String time = "";
		try {

			// Duration is split into whole minutes and seconds, each padded to two digits, e.g.
			// 125 gives 02:05. Minutes beyond 99 are not cut, so 6000 gives 100:00.
			int min = duration / 60; // 分
			int sec = duration % 60; // 秒
			StringBuffer sb = new StringBuffer();
			if (min < 10) {
				sb.append("0");
			}
			sb.append(min);
			sb.append(":");
			if (sec < 10) {
				sb.append("0");
			}
			sb.append(sec);
			time = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			time = String.valueOf(duration);
		}
		return time;
	}

}
