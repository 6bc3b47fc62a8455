/*
 * Enables the submit button of RecommendChilerenActivity once the typed ID is longer than seven
 * characters. It does this by switching the button image and setting the pending flag that
 * InviteSubmitListener checks.
 */
package com.branelia.library;

import android.text.Editable;
import android.text.TextWatcher;

import com.branelia.channelmobileteacher.R;

class InviteIdTextWatcher implements TextWatcher {
    final RecommendChilerenActivity activity;

    InviteIdTextWatcher(RecommendChilerenActivity recommendchilerenactivity) {
        this.activity = recommendchilerenactivity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Null text, or seven characters or fewer, disables the button; 8 characters enable it.
        if (charsequence == null || charsequence.length() <= 7) {
            activity.submitButton.setImageResource(R.drawable.submi_activate_n);

            activity.pending = false;
        } else {
            activity.submitButton.setImageResource(R.drawable.submi_activate);

            activity.pending = true;
        }
    }
}
