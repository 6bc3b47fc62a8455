package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * Shown when a tutor call's order is settled: the score the call got. Its button cancels it, so
 * the caller's cancel listener runs.
 */
public class PraiseDialog extends Dialog {
	@ResId(R.id.praise_score)
	private TextView scoreView;
	@ResId(R.id.praise_ok)
	private TextView okBtn;

	public PraiseDialog(Context context, String orderId, String score) {
		super(context, R.style.Transparent_Dialog);
		View v = LayoutInflaterUtils.inflate(context, R.layout.dialog_praise, null);
		setContentView(v);
		Injector.inject(this, v);
		scoreView.setText(context.getString(R.string.tv_praise_score, score));
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cancel();
			}
		});
	}
}
