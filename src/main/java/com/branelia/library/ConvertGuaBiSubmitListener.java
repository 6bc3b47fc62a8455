/*
 * Checks the typed exchange amount against the activity's balance and, when it passes, starts the
 * exchange and clears the input. Blank, unparseable, zero or too-large amounts each get a toast
 * and send nothing.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

class ConvertGuaBiSubmitListener implements View.OnClickListener {

    final ConvertGuaBiActivity activity;

    ConvertGuaBiSubmitListener(ConvertGuaBiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String amountStr = activity.amountInput.getText().toString().trim();
        if(!TextUtils.isEmpty(amountStr)){
            int amount;
            try {
                // Text that is not an int, including numbers outside int range, gets the same
                // toast as an amount above the balance.
                amount = Integer.parseInt(amountStr);
            } catch (NumberFormatException e) {
                activity.showToast("没有足够的耐力值");
                return;
            }
            // Zero is rejected first, then any amount above activity.balance. With balance 30, an
            // amount of 30 is sent and 31 is refused.
            if(amount==0){
                activity.showToast("兑换耐力值不能为0");
            }else if(amount > activity.balance){
                activity.showToast("没有足够的耐力值");
            }else {
                activity.exchangeGuaBi(amount);
                // The input is cleared only after the request starts, so a refused amount stays in
                // the field for editing.
                activity.amountInput.setText("");
            }
        }
        else {
            activity.showToast("请输入兑换耐力值");
        }
    }
}
