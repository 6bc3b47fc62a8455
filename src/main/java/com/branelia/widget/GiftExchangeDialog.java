/*
 * Has a code field, an exchange button and a cancel button. The exchange button trims the input,
 * rejects an empty code with a toast, and otherwise sends the code to GiftApi. On success it shows
 * the server's message, closes the dialog and runs onResult. Failures and unsuccessful responses
 * leave the dialog open with no message.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.GiftApi;
import com.branelia.network.response.GiftExchangeResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * Exchanges a gift code; a pushed code is filled in. onResult runs after a successful exchange.
 */
public class GiftExchangeDialog extends Dialog implements View.OnClickListener {

	public interface OnResult {
		void onResult();
	}

	/**
	 * These fields are filled by Injector.inject from the annotated ids, after setContentView in
	 * the constructor.
	 */
	@ResId(R.id.gift_code)
	private EditText codeInput;
	@ResId(R.id.gift_exchange)
	private View exchangeButton;
	@ResId(R.id.cancel_button)
	private View cancelButton;

	private final OnResult onResult;

	public GiftExchangeDialog(Context context, boolean fromPush, String code, OnResult onResult) {
		super(context, R.style.Transparent_Dialog);
		this.onResult = onResult;
		setContentView(R.layout.dialog_gift_exchange);
		Injector.inject(this);
		if (fromPush) {
			// The code is used only when fromPush is true; otherwise it is ignored and the field
			// starts empty.
			codeInput.setText(code);
		}
		exchangeButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == cancelButton) {
			dismiss();
			return;
		}
		// Trimming makes input of only spaces count as empty.
		String code = codeInput.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			Toast.makeText(getContext(), R.string.account_gift_code_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		GiftApi.exchangeGift(code, new HttpCallback<GiftExchangeResponse>() {
			@Override
			public void onSuccess(GiftExchangeResponse response) {
				if (response.isSuccess()) {
					Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
					dismiss();
					// onResult may be null; the dialog still closes.
					if (onResult != null) {
						onResult.onResult();
					}
				}
			}

			@Override
			public void onFailed(GiftExchangeResponse response, Throwable error) {
			}
		});
	}
}
