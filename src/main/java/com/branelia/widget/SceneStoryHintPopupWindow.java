/*
 * Inflates the hint layout, sets it as the content, fills the three view fields through Injector
 * and sizes the popup to the full window. It then loads the cover through ImageProxy and sets the
 * title and content; the root view's click listener closes the popup.
 */
package com.branelia.widget;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * Full-screen popup introducing a scene sort: its cover, title and content. Any tap closes it.
 */
public class SceneStoryHintPopupWindow extends PopupWindow implements View.OnClickListener {

	@ResId(R.id.scene_hint_cover)
	private ImageView coverImage;
	@ResId(R.id.scene_hint_title)
	private TextView titleText;
	@ResId(R.id.scene_hint_content)
	private TextView contentText;

	public SceneStoryHintPopupWindow(Context context, String coverPath, String title, String content) {
		View view = LayoutInflater.from(context).inflate(R.layout.widget_scene_story_hint, null);
		setContentView(view);
		// Must come after setContentView and before any field is used below; until it runs the
		// three fields are null.
		Injector.inject(this, view);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);

		ImageProxy.displayImage(coverImage, coverPath);
		titleText.setText(title);
		// Content is read as HTML, so a tag such as <b> shows as bold; null content becomes an
		// empty string and is never handed to Html.fromHtml.
		contentText.setText(content == null ? "" : Html.fromHtml(content));
		view.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
