/*
 * Shows text in a full-screen popup over a translucent background, and closes it when the content
 * is tapped. Both constructors store the context, and the second one also stores the text. They
 * then build everything in initView, which sizes the popup to the screen, injects the text view
 * and fills it.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.AppEnvironmentUtils;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogLyric extends PopupWindow {
	private Context mContext;
	private String content;
	private View mView;

	@ResId(R.id.lyric_content)
	private TextView mContent;

	public DialogLyric(Context context) {
		mContext = context;
		initView();
	}

	public DialogLyric(Context context,String content) {
		mContext = context;
		this.content=content;
		initView();
	}

	private void initView() {
		mView = LayoutInflaterUtils.inflate(mContext, R.layout.dialog_lyric, null);
		setContentView(mView);
		// Width and height come from the screen size, so the translucent background covers the
		// whole display.
		setWidth(AppEnvironmentUtils.getScreenWidth(mContext));
		setHeight(AppEnvironmentUtils.getScreenHeight(mContext));
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.translucent_dialog)));
		setOutsideTouchable(false);
		Injector.inject(this, mView);
		// When the single-argument constructor was used, content is still null here.
		mContent.setText(content);
		// Since the popup is not outside-touchable, a tap on the content view is the way to close
		// it.
		mView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
