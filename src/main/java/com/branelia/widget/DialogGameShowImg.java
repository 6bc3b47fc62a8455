package com.branelia.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cyrerex.lib.utils.ImageProxy;

/**
 * Full-screen popup showing one picture, from imageUrl when given, else from imageRes; a size of
 * -1 keeps the picture's own size. A tap closes it.
 */
public class DialogGameShowImg extends PopupWindow implements View.OnClickListener {

	public DialogGameShowImg(Context context, String imageUrl, int imageRes, int width, int height) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		if (imageUrl != null) {
			ImageProxy.displayImage(image, imageUrl);
		} else {
			image.setImageResource(imageRes);
		}
		image.setOnClickListener(this);
		setContentView(image);
		setWidth(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
