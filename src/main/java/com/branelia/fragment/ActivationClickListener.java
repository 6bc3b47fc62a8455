/*
 * Reads the activation code field on click, trims surrounding whitespace, and either starts a code
 * search on the fragment or shows a toast prompt when nothing is left.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.view.View;

class ActivationClickListener implements View.OnClickListener {
    final MooreBookReaderFragment fragment;
    ActivationClickListener(MooreBookReaderFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        String code = fragment.inputCode.getText().toString().trim();
        if (!TextUtils.isEmpty(code)) {
            fragment.searchByCode(code);
        } else {
            fragment.showToast("请输入激活码");
        }
    }
}
