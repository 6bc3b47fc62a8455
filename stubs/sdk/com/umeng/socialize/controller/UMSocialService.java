/*
 * Stand-in for the Umeng social SDK (share and sign-in service, not available here). The share
 * panel lists the configured platforms; the one picked completes at once, and every share listener
 * is told that platform. A sign-in answers as the service does when the user agrees, with an
 * identity the stand-in makes (the same user id for the same app and platform, a fresh token each
 * time); the user's info is given only after that sign-in.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.media.BaseShareContent;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class UMSocialService {
    private final String descriptor;
    private SocializeConfig config;
    private final Map<SHARE_MEDIA, Bundle> signIns = new HashMap<SHARE_MEDIA, Bundle>();

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public SocializeConfig getConfig() {
        if (config == null) {
            config = new SocializeConfig();
        }
        return config;
    }

    public void setConfig(SocializeConfig config) {
        this.config = config;
    }

    public void registerListener(SnsPostListener listener) {
        if (!getConfig().listeners.contains(listener)) {
            getConfig().listeners.add(listener);
        }
    }

    public void unregisterListener(SnsPostListener listener) {
        getConfig().listeners.remove(listener);
    }

    /** The stand-in sends the content nowhere. */
    public void setShareMedia(BaseShareContent content) {
    }

    public void openShare(Activity activity, final SnsPostListener listener) {
        final Dialog panel = new Dialog(activity);
        panel.setTitle("分享到");
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.VERTICAL);
        for (final SHARE_MEDIA platform : getConfig().platforms) {
            Button button = new Button(activity);
            button.setText(platform.getShowWord());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    panel.dismiss();
                    share(platform, listener);
                }
            });
            buttons.addView(button);
        }
        panel.setContentView(buttons);
        panel.show();
    }

    private void share(SHARE_MEDIA platform, SnsPostListener listener) {
        Set<SnsPostListener> listeners = new LinkedHashSet<SnsPostListener>(getConfig().listeners);
        if (listener != null) {
            listeners.add(listener);
        }
        for (SnsPostListener l : listeners) {
            l.onStart();
        }
        SocializeEntity entity = new SocializeEntity(descriptor);
        for (SnsPostListener l : listeners) {
            l.onComplete(platform, 200, entity);
        }
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Bundle value = new Bundle();
        value.putString("uid", UUID.nameUUIDFromBytes((context.getPackageName() + ":" + platform).getBytes())
                .toString().replace("-", ""));
        value.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
        value.putString("expires_in", "7776000");
        signIns.put(platform, value);
        listener.onComplete(value, platform);
    }

    /** Answers 200 with the signed-in user, or 40000 when the platform was never signed in to. */
    public void getPlatformInfo(Context context, SHARE_MEDIA platform, UMDataListener listener) {
        listener.onStart();
        Bundle signIn = signIns.get(platform);
        if (signIn == null) {
            listener.onComplete(40000, null);
            return;
        }
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("uid", signIn.getString("uid"));
        info.put("access_token", signIn.getString("access_token"));
        info.put("screen_name", "用户" + signIn.getString("uid").substring(0, 6));
        listener.onComplete(200, info);
    }
}
