/*
 * Stand-in for the Umeng social SDK (share and sign-in service, not available here): a service's
 * settings: the platforms its share panel offers, its share listeners and its sign-in handlers.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocializeConfig {
    public final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
    public final List<SnsPostListener> listeners = new ArrayList<SnsPostListener>();
    private final Map<Integer, UMSsoHandler> ssoHandlers = new HashMap<Integer, UMSsoHandler>();

    public void setPlatforms(SHARE_MEDIA... platforms) {
        this.platforms.clear();
        this.platforms.addAll(Arrays.asList(platforms));
    }

    public void setSsoHandler(UMSsoHandler handler) {
        ssoHandlers.put(handler.requestCode, handler);
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return ssoHandlers.get(requestCode);
    }

    public Map<Integer, UMSsoHandler> getSsoHandlersMap() {
        return ssoHandlers;
    }

    public void cleanListeners() {
        listeners.clear();
    }
}
