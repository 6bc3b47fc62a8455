/*
 * Click listener with an empty handler, so a click on its view has no effect.
 */
package com.branelia.fragment;

import android.view.View;

/**
 * 监听器(点击无效果) SignNoOpClickListener
 */
class SignNoOpClickListener implements View.OnClickListener {

    final SignFragment fragment;

    SignNoOpClickListener(SignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 无需事件
    }
}
