/*
 * Downloads a share image in the background, then shares either the bare image or a web page card.
 * doInBackground takes title, image URL and target URL in that order and loads the bitmap off the
 * main thread. onPostExecute hides loading, registers the activity's advertCallback for the share
 * result and picks the share type.
 */
package com.branelia.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.branelia.channelmobileteacher.R;
import com.branelia.utility.WeChatShareHelper;
import com.cyrerex.lib.utils.ImageUtils;

class LoadImageTask extends AsyncTask<String, Integer, Void> {
	private String title;
	private String imageUrl;
	private String target;
	private Bitmap bitmap;
	final AdvertH5Activity activity;
	
	LoadImageTask(AdvertH5Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Cancellation skips onPostExecute, so loading is hidden here as well.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
		this.activity.showLoading(false);
	}

	@Override
	protected Void doInBackground(String... params) {
		
		// With fewer than three params every field stays null, so the web page share runs with the
		// app name as title.
		if (params == null || params.length < 3) {
			return null;
		}
		
		this.title = params[0];
		this.imageUrl = params[1];
		this.target = params[2];

		this.bitmap = ImageUtils.loadBitmap(this.imageUrl);
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		this.activity.showLoading(false);
		this.activity.addAutoUnregisterObserver(this.activity.advertCallback);
		// An image share is chosen when a bitmap exists and title or target is empty; without a
		// bitmap the web page share always runs.
		if (bitmap != null && (TextUtils.isEmpty(this.title) || TextUtils.isEmpty(this.target))) {
			WeChatShareHelper.getInstance().shareImage(bitmap, 1); //分享图片一定要有图片
		} else {
			if (TextUtils.isEmpty(this.title)) {
				this.title = this.activity.getString(R.string.app_name);
			}
			if (this.bitmap != null && !this.bitmap.isRecycled()) {
				// Shrinks the thumbnail to 120 by 120 for the card.
				bitmap = ImageUtils.resizeBitmap(this.bitmap, 120, 120);
			}
			WeChatShareHelper.getInstance().shareWebpage(this.target, this.title, this.bitmap, "", 1);
		}
	}
}
