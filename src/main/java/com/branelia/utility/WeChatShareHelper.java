/*
 * Sends images and web links to WeChat through a single lazily created IWXAPI registered with the
 * app's WeChat id. Both share methods build a media object and pass it to
 * sendMediaMessageWithText. That method fills in the optional title, description and PNG
 * thumbnail, then sends a SendMessageToWX request to the given scene. Thumbnail bitmaps are
 * recycled during sending, so callers must not reuse the bitmaps they pass in.
 */
package com.branelia.utility;

import android.graphics.Bitmap;

import com.branelia.BraneliaApp;
import com.branelia.ThirdPartyKeys;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeChatShareHelper {

	/**
	 * Static and set only by initApi, which runs on the first getInstance call; every share goes
	 * through this instance.
	 */
	private static IWXAPI api;

	private static WeChatShareHelper instance;

	private WeChatShareHelper() {

	}

	/**
	 * Share methods are instance methods, so getInstance always runs first and the API exists
	 * before any send.
	 */
	public static WeChatShareHelper getInstance() {
		if (instance == null) {
			instance = new WeChatShareHelper();
			initApi();
		}

		return instance;
	}

	private boolean sendMediaMessage(WXMediaMessage.IMediaObject mediaObject, Bitmap thumbBitmap, int scene) {
		return sendMediaMessageWithText(mediaObject, null, thumbBitmap, null, scene);
	}

	private boolean sendMediaMessageWithText(WXMediaMessage.IMediaObject mediaObject, String title,
			Bitmap thumbBitmap, String desrc, int scene) {
		WXMediaMessage msg = new WXMediaMessage(mediaObject);

		// Null values leave the message fields at their defaults.
		if (title != null)
			msg.title = title;
		if (desrc != null)
			msg.description = desrc;
		if (thumbBitmap != null)
			msg.thumbData = compressThumbnail(thumbBitmap);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the request's transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = scene;

		return api.sendReq(req);
	}

	/**
	 * Recycles the bitmap it is given. It returns null if compression fails, and that null is then
	 * stored as the thumbnail data.
	 */
	private byte[] compressThumbnail(Bitmap bitmap) {
		try {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
			bitmap.recycle();
			byte[] result = output.toByteArray();
			output.close();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void initApi() {
		String appId = ThirdPartyKeys.getWeixinAppId(BraneliaApp.getInstance());
		api = WXAPIFactory.createWXAPI(BraneliaApp.getInstance(), appId, true);
		api.registerApp(appId);
	}

	/**
	 * 分享图片
	 * @param thumbBitmap
	 * @param scene
	 * @return
	 */
	public boolean shareImage(Bitmap thumbBitmap, int scene) {
		// The image object is built from the full bitmap before it is recycled. The 60×60 copy
		// serves as the thumbnail and is recycled in turn while it is compressed.
		WXImageObject imgObj = new WXImageObject(thumbBitmap);
		Bitmap thmb = Bitmap.createScaledBitmap(thumbBitmap, 60, 60, true);
		thumbBitmap.recycle();
		return this.sendMediaMessage(imgObj, thmb, scene);
	}

	/**
	 * 分享网页链接
	 * @param url
	 * @param title
	 * @param thumbBitmap
	 * @param desc
	 * @param scene
	 * @return
	 */
	public boolean shareWebpage(String url, String title, Bitmap thumbBitmap, String desc, int scene) {
		// A non-null thumbBitmap is recycled while the message is built.
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		return this.sendMediaMessageWithText(webpage, title, thumbBitmap, desc, scene);
	}

}
