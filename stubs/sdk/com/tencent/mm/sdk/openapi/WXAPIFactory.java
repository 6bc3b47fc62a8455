/*
 * Stand-in for the WeChat open SDK (sign-in and share service, not available here). WeChat counts
 * as installed; each request is answered as WeChat does when the user agrees: the app's
 * "....wxapi.WXEntryActivity" is started with the answer, which handleIntent hands to its handler.
 * A share answers ERR_OK; a sign-in answers ERR_OK with a code that WXOAuth issues. WeChat pay
 * (a billing service) is not here: a pay request is refused, so nothing is paid.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req instanceof PayReq) {
                    return false;
                }
                String entry = findEntryActivity(context);
                if (entry == null) {
                    return false;
                }
                Intent answer = new Intent().setClassName(context, entry);
                answer.putExtra("wx_type", req.getType());
                answer.putExtra("wx_errcode", BaseResp.ErrCode.ERR_OK);
                answer.putExtra("wx_transaction", req.transaction);
                if (req instanceof SendAuth.Req) {
                    answer.putExtra("wx_code", WXOAuth.issueCode());
                }
                if (!(context instanceof Activity)) {
                    answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp;
                int type = intent.getIntExtra("wx_type", 0);
                if (type == SendAuth.TYPE) {
                    SendAuth.Resp authResp = new SendAuth.Resp();
                    authResp.code = intent.getStringExtra("wx_code");
                    resp = authResp;
                } else if (type == SendMessageToWX.TYPE) {
                    resp = new SendMessageToWX.Resp();
                } else {
                    return false;
                }
                resp.errCode = intent.getIntExtra("wx_errcode", BaseResp.ErrCode.ERR_OK);
                resp.transaction = intent.getStringExtra("wx_transaction");
                handler.onResp(resp);
                return true;
            }
        };
    }

    private static String findEntryActivity(Context context) {
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            if (activities != null) {
                for (ActivityInfo info : activities) {
                    if (info.name.endsWith(".wxapi.WXEntryActivity")) {
                        return info.name;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }
}
