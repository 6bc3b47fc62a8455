/*
 * Holds the views of one works row together with the PublishWorksAdapter passed in. The fields are
 * package-private, so the adapter and other classes in this package assign and read them directly.
 * None of them is set here, so each stays null until assigned.
 */
package com.branelia.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WorksViewHolder {
	/**
	 * 标题
	 */
	TextView title;
	/**
	 * 创建日期
	 */
	TextView date;

	TextView playCount;
	/**
	 * 状态
	 */
	TextView statusText;
	/**
	 * 封面
	 */
	ImageView cover;
	/**
	 * 发布按钮
	 */
	LinearLayout publishLayout;
	/**
	 * 发布文字
	 */
	TextView publishText;
	/**
	 * 取消发布按钮
	 */
	LinearLayout unpublishLayout;
	/**
	 * 取消发布
	 */
	TextView unpublishText;
	/**
	 * 总布局
	 */
	RelativeLayout root;

	// the views of a works_manager_item row, filled by PublishWorksAdapter
	RelativeLayout aliaccountLayout;
	ImageView coverView;
	TextView sceneTitleView;
	TextView lessonTitleView;
	TextView createTimeView;
	LinearLayout deleteLayout;
	LinearLayout shareLayout;
	TextView shareText;
	TextView chatCountView;
	TextView praiseCountView;
	final PublishWorksAdapter adapter;

	public WorksViewHolder(PublishWorksAdapter adapter) {
		this.adapter = adapter;
	}
}
