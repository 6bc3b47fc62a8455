package com.branelia.widget.bookcarouse;

import android.view.View;

import com.branelia.network.model.HDSceneInfoModel;

/**
 * One book slot of the carousel: its scene, the view it is drawn with while visible, and its
 * place relative to the center.
 */
public class CarouselItem {
	public HDSceneInfoModel data;
	View view;
	String itemUrl;
	String cacheKey;
	int index;
	int srcDataIndex;
	float offsetX;
	boolean neeRefresh;
	boolean isAnimation;
	/** Alpha saved by openBook for closeBook; -1 when none is saved. */
	float showAlpha = -1f;

	CarouselItem(HDSceneInfoModel data) {
		this.data = data;
	}

	/** A copy that fills the ring; it shares the source's scene and cover. */
	CarouselItem(CarouselItem source) {
		this(source.data);
		itemUrl = source.itemUrl;
		cacheKey = source.cacheKey;
		srcDataIndex = source.srcDataIndex;
	}
}
