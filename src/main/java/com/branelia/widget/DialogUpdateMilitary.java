/*
 * Dialog with a message, a clickable button label and an optional image. Each constructor sets it
 * up completely, so the setters work before show, and a touch outside closes it.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogUpdateMilitary extends Dialog{
	
	@ResId(R.id.update_operate_txt)
	private TextView btnTxt;
	@ResId(R.id.dialog_message)
	private TextView msgShow;
	@ResId(R.id.medal_level_img)
	private ImageView medalLevelImg;
	
	public DialogUpdateMilitary(Context context) {
		super(context, R.style.Transparent_Background_Dialog);
		init();
	}
	
	public DialogUpdateMilitary(Context context, int theme) {
		super(context, theme);
		init();
	}
	
	protected DialogUpdateMilitary(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init();
	}
	
	private void init()
	{
		View dialog = LayoutInflaterUtils.inflate(this.getContext(), R.layout.dialog_update_military);
		Injector.inject(this, dialog);
		setContentView(dialog);
		setCanceledOnTouchOutside(true);
	}
	
	public void setBtnInfo(String btnText,String msg)
	{
		btnTxt.setText(btnText);
		msgShow.setText(msg);
	}
	
	public void setMedalLevelImg(boolean isShow, String url) {
		// Visibility follows isShow alone. A null url keeps whatever image the view already shows,
		// and a non-null url is loaded even when the view is hidden.
		medalLevelImg.setVisibility(isShow ? View.VISIBLE : View.GONE);
		if (url != null) {
			ImageProxy.displayImage(medalLevelImg, url);
		}
	}
	
	public void setOnBtnClickListener(View.OnClickListener listener)
	{
		// Only the text view receives clicks, and the listener does not dismiss the dialog by
		// itself.
		btnTxt.setOnClickListener(listener);
	}
}
