/*
 * Opens the registration user agreement page in WebPageActivity when the agreement view is
 * clicked.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.activity.WebPageActivity;

/**
 * 用户协议 监听器 RegisterAgreementListener
 */
class RegisterAgreementListener implements View.OnClickListener {

    final RegisterFragment fragment;

    RegisterAgreementListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WebPageActivity.start(fragment.getActivity(), "", "http://www.appsite.example/app/agreement.html");
    }
}
