/*
 * Opens the agreement page in WebPageActivity on click, passing an empty string and a fixed
 * address.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.activity.WebPageActivity;

class AgreementClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    AgreementClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WebPageActivity.start(activity, "", "http://www.company.example/agreement.html");
    }
}
