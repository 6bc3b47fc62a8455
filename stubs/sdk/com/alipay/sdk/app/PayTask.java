/*
 * Stand-in for the Alipay SDK (a billing service, not available here): it takes no money, so
 * every order it is handed comes back unpaid, with Alipay's status for a failed payment.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={4000};memo={订单支付失败};result={}";
    }
}
