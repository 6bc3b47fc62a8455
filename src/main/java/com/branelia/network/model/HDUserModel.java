/*
 * Holds the user's profile as parsed from JSON and stored as a database item keyed by userId. Most
 * optional values are wrapper types or references, so a missing key stays null. update() relies on
 * that: after checking both models describe the same user, it copies every non-null field of a
 * newer model onto this one through reflection. Accessors turn nullable fields into plain answers,
 * such as a vip level of 0 or a visitor flag of true when the server sent nothing.
 */
package com.branelia.network.model;

import android.text.TextUtils;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.db.GyObjectDbManger.GyDatabaseItemId;
import com.google.gson.annotations.SerializedName;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.utils.GyLog;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class HDUserModel extends GyBaseModel implements GyDatabaseItemId {
	@SerializedName("id")
	public String id;
	@SerializedName("userid")
	public Long userId;
	@SerializedName("phone")
	public String phone;

	@SerializedName("starnum")
	public Integer starNum;
	/**
	 * Kept as a nullable Integer so that update() skips it when a newer model lacks the key;
	 * getVipLevel() reads null as 0.
	 */
	@SerializedName("viplevel")
	private Integer vipLevel = null;
	@SerializedName("totalscore")
	public String totalScore;
	public String loginPassword;
	public String loginAccount;

	@SerializedName("token")
	public String token;

	@SerializedName("istourist")
	// 是否是游客身份登录
	private Integer isVistor = null;

	@SerializedName("isTutor")
	private Integer isTutor = null; // 是否是导师

	@SerializedName("zzzzz")
	private Integer zzzzz = null;

	@SerializedName("studentname")
	public String studentName;

	@SerializedName("name")
	public String name;
	@SerializedName("wonderscore")
	public String wonderScore;

	@SerializedName("finishcount")
	public String finishCount;

	@SerializedName("schoolid")
	public Long schoolId;

	@SerializedName("schoolname")
	public String schoolName;

	@SerializedName("tutorId")
	public String tutorId;

	@SerializedName("classid")
	public String classId;

	@SerializedName("classname")
	public String className;

	public String city;
	@SerializedName("goldmedal")
	public String goldMedal;
	@SerializedName("silvermedal")
	public String silverMedal;
	@SerializedName("bronzemedal")
	public String bronzeMedal;

	@SerializedName("degree")
	public String degree;

	@SerializedName("degreelogo")
	public String degreeLogo;

	public String birthday;

	public String district;

	public String photo;

	public String qq;

	public String province;

	public String sex;

	@SerializedName("email")
	public String email;

	public String sign;

	@SerializedName("logincount")
	public Integer loginCount;

	@SerializedName("classlevel")
	public String classLevel;

	// 学生相关
	@SerializedName("classno")
	public String classNo;

	@SerializedName("ispay")
	public Integer isPay;

	@SerializedName("invite_childrenid")
	public String invite_childrenid;

	@SerializedName("money")
	public Integer guaMoney;

	@SerializedName("invitecode")
	public String invitecode;

	@SerializedName("payendtime")
	public String payEndTime;

	@SerializedName("invite_childrenname")
	public String invite_childrenname;

	@SerializedName("invite_childrenphoto")
	public String invite_childrenphoto;

	@SerializedName("isinviteshow")
	public int isinviteshow;// 是否显示大树界面邀请
							// 1：正常显示，2：正常不显示，3:点击成功领取后，第二天变2

	@SerializedName("isFirstLogin")
	public int isFirstLogin;// 是否是第一次登录过

	/**
	 * getDefaultChildren() picks from this list; update() replaces the whole reference whenever
	 * the newer model's list is non-null.
	 */
	public ArrayList<HDChildrenModel> childrenList; // 从数据库中外层获取，保存查询结果

	@SerializedName("showid")
	public String showid;// 我的邀请中孩子显示id （isinviteshow显示1，还未显示成功2的id）
	@SerializedName("hasSign")
	public int hasSign; // 学生是否签到
	@SerializedName("signDay")
	public int signDay; // 学生签到天数

	@SerializedName("messageSwitch")
	public int messageSwitch;// 站内信开关

	@SerializedName("othersSwitch")
	public int othersSwitch;// 其他开关

	@Override
	public String getItemId() {
		// String concatenation turns a null userId into the text "null" instead of throwing.
		return "" + userId;
	}

	public boolean isVistor() {
		// Null is treated like 1, so the user counts as a visitor unless the server sent some
		// other value, e.g. 0 gives false.
		return (isVistor == null || isVistor == 1) ? true : false;
	}

	public boolean isTutor() {
		// Decided by whether tutorId is non-empty.
		return !TextUtils.isEmpty(tutorId);
	}

	public int getVipLevel() {
		return ((vipLevel == null) ? 0 : vipLevel);
	}

	public void setVipLevel(int level) {
		vipLevel = level;
	}

	/**
	 * 返回默认孩子
	 */
	public HDChildrenModel getDefaultChildren() {
		// Returns the first child whose isDefault is 1; if none is marked, it falls back to the
		// first child, and it returns null when the list is null or empty.
		if (childrenList != null) {
			for (HDChildrenModel temp : childrenList) {
				if (temp.isDefault == 1)
					return temp;
			}
			if (childrenList.size() > 0) {
				return childrenList.get(0);
			}
		}
		return null;

	}

	public String getName() {
		if (TextUtils.isEmpty(name)) {
			return studentName;
		}
		return name;
	}

	public String getBirthday() {
		return birthday;
	}

	public void update(HDUserModel model) {
		if (model == null)
			return;
		// Merging is refused only when both ids are present and differ; if either side has no
		// userId, the copy goes ahead.
		if (model.userId != null && this.userId != null
				&& model.userId.longValue() != this.userId.longValue()) {
			GyLog.d("------------------ User update error: not same persion!!!!!");
			return;
		}
		// Reports the change in money as new minus old, e.g. 120 to 150 reports "30". It fires
		// only when both values are present and differ.
		if (model.guaMoney != null && this.guaMoney != null
				&& this.guaMoney.intValue() != model.guaMoney.intValue()) {
			StatsReporter.getInstance().reportAction(StatsKeys.MONEY_CHANGE,
					String.valueOf(model.guaMoney.intValue() - this.guaMoney.intValue()));
		}
		GyLog.d("------------------ User update new:" + GsonHelper.toJson(model));

		// getDeclaredFields covers private fields such as vipLevel and isVistor, but not fields
		// inherited from GyBaseModel.
		Field[] f = HDUserModel.class.getDeclaredFields(); // 本类声明的所有字段

		// 用新数据中非空的字段覆盖当前字段
		for (int i = 0; i < f.length; i++) {
			try {
				f[i].setAccessible(true);
				Object o = f[i].get(model);
				// Primitive fields such as isFirstLogin are read back boxed and are never null, so
				// they are always overwritten, including with 0. Only reference fields that are
				// null in the new model keep their current values.
				if (o != null) {
					GyLog.d("------------------ update field:",
							String.format("%-15s", f[i].getName()), o + "|", f[i].get(this) + "");
					f[i].set(this, o);
				}
			} catch (IllegalArgumentException e1) {
				e1.printStackTrace();
			} catch (IllegalAccessException e2) {
				e2.printStackTrace();
			} catch (NullPointerException e3) {

			}
		}

		GyLog.d("------------------ User update after:" + GsonHelper.toJson(this));
	}
}
