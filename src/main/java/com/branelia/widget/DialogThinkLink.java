/*
 * Full-screen popup that shows a text and its translation over the host activity, and stops the
 * activity's media player whenever it closes. Both constructors inflate and inject the layout at
 * once, so setContent can be called right after construction. Tapping the hint layout closes the
 * popup. Tapping the info layout only notifies a callback, and the activity is preferred over the
 * passed-in callBack when it implements MyCallBack.
 */
package com.branelia.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.activity.TtsBaseActivity;
import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogThinkLink extends PopupWindow{
	TtsBaseActivity context;
	@ResId(R.id.thinklink_info)
	private TextView contentTv;
	@ResId(R.id.thinklink_hint_layout)
	private RelativeLayout layout;
	@ResId(R.id.thinklink_infolayout)
	private ViewGroup rootLayout;
	@ResId(R.id.thinklink_voice)
	private ImageView voiceIv;
	private int type;
	String content;
	MyCallBack callBack;
	public DialogThinkLink(TtsBaseActivity context,int type){
		this.context = context;
		this.type = type;
		init();
	}
	public DialogThinkLink(TtsBaseActivity context,int type,MyCallBack callBack){
		this.context = context;
		this.type = type;
		this.callBack = callBack;
		init();
	}
	
	// wraps a listener so that the callback is notified after every click
	private View.OnClickListener getListener(final View.OnClickListener l){
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(l!=null){
					l.onClick(v);
				}
				
				if(context instanceof MyCallBack){
					((MyCallBack)context).onCallBack();
				}else{
					if(callBack != null)
					  callBack.onCallBack();
				}
				
			}
		};
	}
	
	private void initView(){
		// Type 1 swaps the background and resizes the hint layout to the px_992 by px_366
		// dimensions; other types keep the layout's own size.
		if (type==1) {
			layout.setBackgroundResource(R.drawable.buydialog_bg1);
			ViewGroup.LayoutParams params = layout.getLayoutParams();
			params.width = (int)context.getResources().getDimension(R.dimen.px_992);
			params.height = (int)context.getResources().getDimension(R.dimen.px_366);
			layout.setLayoutParams(params);
		}
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		rootLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getListener(null).onClick(v);
			}
		});
	}
	@Override
	public void dismiss() {
		// Because the player stops before super.dismiss, every close, including the hint-layout
		// tap, silences the activity's media player.
		context.stopMediaPlayer();
		super.dismiss();
	}
	protected void init(){
		View contentView = LayoutInflaterUtils.inflate(context, R.layout.dialog_thinklink, null);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		
		Injector.inject(this,contentView);
		initView();
	}
	public void setContent(String content,String translate){
		this.content = content;
		// Content and translation are joined by a newline, so "hello" and "hi" give two lines. A
		// null translate appears as the text null.
		contentTv.setText(content+"\n"+translate);
	}
}
