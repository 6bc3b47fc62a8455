/*
 * Builds a full-screen dialog in code around a single ImageView and hands message.content to
 * ImageProxy as the image to load. The dialog is a new one on each tap, and only a tap on the
 * image dismisses it.
 */
package com.branelia.library;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branelia.network.model.ChildMessageModel;
import com.cyrerex.lib.utils.ImageProxy;

/**
 * Shows a picture message full size in a dialog; tapping the picture closes it.
 */
class LeftPictureClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final ChildMessageModel message;

	LeftPictureClickListener(ChatMessageAdapter adapter, ChildMessageModel message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		// A local final so the image's click listener can dismiss this dialog.
		final Dialog dialog = new Dialog(adapter.activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		ImageView image = new ImageView(adapter.activity);
		// FIT_CENTER scales the whole picture into the screen and keeps its aspect ratio.
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ImageProxy.displayImage(image, message.content);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		// MATCH_PARENT in both directions makes the image, and so its tap area, cover the whole
		// dialog.
		dialog.setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		dialog.show();
	}
}
